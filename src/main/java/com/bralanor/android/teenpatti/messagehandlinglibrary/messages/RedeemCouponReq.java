/*
 * Request that sends one coupon code string. The full constructor sets it together with user and
 * session ids, and toJson and fromJson write and read it under the couponCode key next to the base
 * fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RedeemCouponReq extends AbstractMessage {

    private String couponCode;

    public RedeemCouponReq() {
        super(2097352, 0, 0);
    }

    public RedeemCouponReq(long userId, long sessionId, String couponCode) {
        super(2097352, userId, sessionId);
        // The code is stored as given, with no trimming or empty check here.
        this.couponCode = couponCode;
    }

    @Override
    public String toString() {
        return "RedeemCouponReq" +
                "{" +
                "couponCode=" + couponCode +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("couponCode" , couponCode);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.couponCode = json.getString("couponCode");

    }
}
