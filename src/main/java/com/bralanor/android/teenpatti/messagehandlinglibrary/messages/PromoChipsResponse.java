/*
 * Carries the result for a promo code: the code, a chip type and amount, a status, and a power
 * chip value. Each field maps to a JSON key of the same name. toJson appends them to the base
 * class JSON and fromJson reads them back after the base class has parsed the string. The class
 * has no accessors, so the values are reachable only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PromoChipsResponse extends AbstractMessage {
    /**
     * All numeric fields are ints and go through getInt and put as ints, so any amount beyond int
     * range cannot be held here.
     */
    private int chipType;
    private int chipAmt;
    private String promoCode;
    private int status;
    private int powerChip;

    public PromoChipsResponse() {
        // Fixed class identifier; receiver and sender start at zero.
        super(2097173, 0L, 0L);
    }

    @Override
    public String toString() {
        return ("PromoChipsResponse" + "{" +
                "chipType=" + chipType + "," +
                "chipAmt=" + chipAmt + "," +
                "promoCode=" + promoCode + "," +
                "status=" + status + "," +
                "powerChip=" + powerChip +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Key order here matches fromJson.
        MessageJson messageJson = super.toJson();
        messageJson.put("chipType", chipType);
        messageJson.put("chipAmt", chipAmt);
        messageJson.put("promoCode", promoCode);
        messageJson.put("status", status);
        messageJson.put("powerChip", powerChip);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its part first, then this class re-parses the same string.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.chipType = messageJson.getInt("chipType");
        this.chipAmt = messageJson.getInt("chipAmt");
        this.promoCode = messageJson.getString("promoCode");
        this.status = messageJson.getInt("status");
        this.powerChip = messageJson.getInt("powerChip");
    }

}
