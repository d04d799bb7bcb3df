/*
 * Holds two long chip values, a coupon code, a text message, an int status and an int expiry in
 * days. Getters exist for chips, couponCode, messageContent and expiryDays but not for
 * updatedChips or status, so those two are seen only through JSON and toString. No constructor or
 * setter assigns a field, so every value comes from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCreationRes extends AbstractMessage {
	private long chips,updatedChips;
	private String couponCode;
	private String messageContent;
	private int status,expiryDays;

	public CouponCreationRes() {
		super(20971522, 0L, 0L);
	}

	public long getChips() {
		return chips;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public int getExpiryDays() {
		return expiryDays;
	}

	@Override
	public String toString() {
		return "CouponCreationRes" 
	+ "{chips="+ chips
	+ ",updatedChips="+ updatedChips
	+ ",couponCode="+ couponCode
	+ ",messageContent="+ messageContent
	+ ",status="+ status
	+ ",expiryDays="+ expiryDays + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("chips", chips);
		messageJson.put("updatedChips", updatedChips);
		messageJson.put("couponCode", couponCode);
		messageJson.put("messageContent", messageContent);
		messageJson.put("status", status);
		messageJson.put("expiryDays", expiryDays);
		return messageJson;
	}
	
	/**
	 * Each field is read with the type toJson wrote it with: getLong for the two chip values,
	 * getString for the two texts, getInt for status and expiryDays.
	 */
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		chips = messageJson.getLong("chips");
		updatedChips = messageJson.getLong("updatedChips");
		// This key is camel case, couponCode, unlike the lowercase couponcode used by
		// CouponCodeRequest.
		couponCode = messageJson.getString("couponCode");
		messageContent = messageJson.getString("messageContent");
		status = messageJson.getInt("status");
		expiryDays = messageJson.getInt("expiryDays");		
	}
}
