/*
 * Request message with three int filters, gameId, chipType and paymentSkinType, alongside the to
 * and from ids passed to the base class. toJson and fromJson move the filters under keys spelled
 * like the fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentShopRequest extends AbstractMessage {
	private int gameId;
	private int chipType;
	private int paymentSkinType;

	public PaymentShopRequest() {
		// Leaves all three filters at zero until fromJson fills them.
		super(2097232, 0, 0);
	}

	public PaymentShopRequest(long toId, long fromId, int gameId, int chipType, int paymentSkinType) {
		super(2097232, toId, fromId);
		this.gameId = gameId;
		this.chipType = chipType;
		this.paymentSkinType = paymentSkinType;
	}

	@Override
	public String toString() {
		return "PaymentShopRequest{" + "gameId=" + this.gameId + "," + "chipType=" + this.chipType + "," + "paymentSkinType=" + this.paymentSkinType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("gameId", this.gameId);
		json.put("chipType", this.chipType);
		json.put("paymentSkinType", this.paymentSkinType);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// Re-parses the raw string after the base class has read it, then reads the same three
		// keys toJson writes.
		MessageJson messageJson = new MessageJson(json);
		this.gameId = messageJson.getInt("gameId");
		this.chipType = messageJson.getInt("chipType");
		this.paymentSkinType = messageJson.getInt("paymentSkinType");
	}
}
