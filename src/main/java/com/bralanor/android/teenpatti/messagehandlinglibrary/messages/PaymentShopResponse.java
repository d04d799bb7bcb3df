/*
 * Response holding a list of PaymentShopDetails offers, an int status and a boolean flag. The list
 * passes through ListConverter in both directions, and the two scalars are stored as plain keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PaymentShopResponse extends AbstractMessage {
	private List<PaymentShopDetails> shopDetails;
	private int status;
	private boolean paytmEnabled;

	public PaymentShopResponse() {
		super(2097236, 0, 0);
	}

	public List<PaymentShopDetails> getShopDetails() {
		return this.shopDetails;
	}

	public int getStatus() {
		return this.status;
	}

	public boolean isPaytmEnabled() {
		return this.paytmEnabled;
	}

	@Override
	public String toString() {
		return "PaymentShopResponse{" + "shopDetails=" + this.shopDetails + "," + "status=" + this.status + "," + "paytmEnabled=" + this.paytmEnabled + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// The list is handed to ListConverter rather than put directly. fromJson runs the same
		// converter on the nested value, so a change to how the list is stored must be made in
		// both methods together.
		json.put("shopDetails", new ListConverter().convert(this.shopDetails));
		json.put("status", this.status);
		json.put("paytmEnabled", this.paytmEnabled);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// shopDetails is read as a nested message and converted back into a list. status and
		// paytmEnabled follow as ordinary keys.
		this.shopDetails = new ListConverter().convert(messageJson.getMessage("shopDetails"));
		this.status = messageJson.getInt("status");
		this.paytmEnabled = messageJson.getBoolean("paytmEnabled");
	}
}
