/*
 * Holds three long counters for a loyalty intro popup, with a getter and a setter per field, so a
 * caller can build one by hand or fill it from JSON. toJson writes the counters after the base
 * fields, using keys equal to the field names, and fromJson reads the same keys back, so a round
 * trip keeps all three values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LoyaltyIntroPopup extends AbstractMessage {
    private long chips;
    private long forceToken;
    private long statusPoint;

    public LoyaltyIntroPopup() {
        super(2097326, 0, 0);
    }

    public long getChips() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public long getForceToken() {
        return forceToken;
    }

    public void setForceToken(long forceToken) {
        this.forceToken = forceToken;
    }

    public long getStatusPoint() {
        return statusPoint;
    }

    public void setStatusPoint(long statusPoint) {
        this.statusPoint = statusPoint;
    }

    @Override
    public String toString() {
        return "LoyaltyIntroPopup{chips=" + chips + ",forceToken=" + forceToken + ",statusPoint=" + statusPoint + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chips", chips);
        json.put("forceToken", forceToken);
        json.put("statusPoint", statusPoint);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // getLong keeps the full 64-bit range, so values beyond the int range survive the round
        // trip.
        chips = messageJson.getLong("chips");
        forceToken = messageJson.getLong("forceToken");
        statusPoint = messageJson.getLong("statusPoint");
    }
}
