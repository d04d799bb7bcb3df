/*
 * Holds an int status, a long chips amount and an int hammers count; only status and chips have
 * getters, and all three are filled by fromJson, which reads each key with the same type toJson
 * writes after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCodeResponse extends AbstractMessage {
	private int status;
	private long chips;
	private int hammers;

	/**
	 * status, chips and hammers stay at zero until fromJson fills them.
	 */
	public CouponCodeResponse() {
		super(2097415, 0L, 0L);
	}
	
	public int getStatus() {
		return status;
	}

	public long getChips() {
		return chips;
	}

	@Override
	public String toString() {
		return "CouponCodeResponse" + "{status=" + status + ",chips=" + chips + ",hammers=" + hammers + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("status", status);
		messageJson.put("chips", chips);
		messageJson.put("hammers", hammers);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		status = messageJson.getInt("status");
		chips = messageJson.getLong("chips");
		hammers = messageJson.getInt("hammers");
	}
}
