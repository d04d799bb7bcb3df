/*
 * Response giving a chip amount and an int status. fromJson reads them from the chips and status
 * keys, two getters expose them, and toJson writes the same two keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RedeemCouponRes extends AbstractMessage {

    /**
     * chips is a long read with getLong, so large chip totals past the int range survive a round
     * trip.
     */
    private long chips;
    private int status;

    public RedeemCouponRes() {
        super(2097353, 0, 0);
    }

    public long getChips() {
        return chips;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "RedeemCouponRes" +
                "{" +
                "chips=" + chips +
                ",status=" + status +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("chips" , chips);
        json.put("status" , status);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.chips = json.getLong("chips");
        this.status = json.getInt("status");

    }
}
