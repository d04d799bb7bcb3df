/*
 * Request carrying one int, from, set by the full constructor; toJson writes it as an int after
 * the base fields and fromJson reads it back under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCodeAvailedRequest extends AbstractMessage {
	private int from;
	
	public CouponCodeAvailedRequest() {
		super(2097416, 0L, 0L);
	}

	/**
	 * playerId and gameId go to the superclass together with the same fixed class id that the
	 * no-argument constructor uses.
	 */
	public CouponCodeAvailedRequest(long playerId, long gameId, int from) {
        super(2097416, playerId, gameId);
        this.from = from;
    }

	@Override
	public String toString() {
		return "CouponCodeAvailedRequest" + "{from=" + from + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("from", from);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		from = messageJson.getInt("from");
	}
}
