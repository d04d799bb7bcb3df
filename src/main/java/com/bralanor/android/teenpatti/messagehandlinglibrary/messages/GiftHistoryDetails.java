/*
 * Holds one gift history entry: expiry and name strings, a chip count, a status code, a coupon
 * code and a message. toJson adds these to the parent's JSON under keys that fromJson reads back,
 * so an entry survives a round trip. GiftHistoryRes carries a list of these entries.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GiftHistoryDetails extends AbstractMessage {
	public GiftHistoryDetails() {
		// Starts with zero receiver and sender ids and unset fields until fromJson runs.
		super(2097356, 0, 0);
	}

	private String expiry;
	private String name;
	private long chips;
	private int status;
	private String couponCode;
	private String message;

	public String getExpiry() {
		return expiry;
	}

	public long getChips() {
		return chips;
	}

	public int getStatus() {
		return status;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getMessage() {
		return message;
	}

	@Override public String toString() {
		return "GiftHistoryDetails{" +
				"expiry=" + expiry +
				",name=" + name +
				",chips=" + chips +
				",status=" + status +
				",couponCode=" + couponCode +
				",message=" + message +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("expiry", expiry);
		messageJson.putValue("name", name);
		messageJson.putValue("chips", chips);
		messageJson.putValue("status", status);
		messageJson.putValue("couponCode", couponCode);
		messageJson.putValue("message", message);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		// expiry is kept as the string exactly as sent; no date parsing happens here.
		expiry = messageJson.readString("expiry");
		name = messageJson.readString("name");
		chips = messageJson.readLong("chips");
		status = messageJson.readInt("status");
		couponCode = messageJson.readString("couponCode");
		message = messageJson.readString("message");
	}
}
