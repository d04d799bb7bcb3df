/*
 * Response holding a boolean show and an int from, each readable through a getter; no constructor
 * or setter assigns them, so both come only from fromJson, and toJson writes them back under the
 * same keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCodeAvailedResponse extends AbstractMessage {
	private boolean show;
	private int from;

	/**
	 * Until fromJson runs, isShow returns false and getFrom returns 0.
	 */
	public CouponCodeAvailedResponse() {
		super(2097417, 0L, 0L);
	}

	public boolean isShow() {
		return show;
	}

	public int getFrom() {
		return from;
	}

	@Override
	public String toString() {
		return "CouponCodeAvailedResponse" + "{show=" + show + ",from=" + from + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("show", show);
		messageJson.put("from", from);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		show = messageJson.getBoolean("show");
		from = messageJson.getInt("from");
	}
}
