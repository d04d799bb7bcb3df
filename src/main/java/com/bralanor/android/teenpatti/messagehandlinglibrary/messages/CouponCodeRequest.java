/*
 * Sends a single coupon code string on top of the base message fields, set by the full
 * constructor.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCodeRequest extends AbstractMessage {
	private String couponCode;
	
	public CouponCodeRequest() {
		super(2097414, 0L, 0L);
	}

	/**
	 * The code is stored as given, with no check, trimming or case change.
	 */
	public CouponCodeRequest(long playerId, long gameId, String couponCode) {
        super(2097414, playerId, gameId);
        this.couponCode = couponCode;
    }

	@Override
	public String toString() {
		return "CouponCodeRequest" + "{couponcode=" + couponCode + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		// The key is all lowercase, couponcode, so any reader must use that spelling;
		// CouponCreationRes uses couponCode instead.
		messageJson.put("couponcode", couponCode);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		couponCode = messageJson.getString("couponcode");
	}
}
