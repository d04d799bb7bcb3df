/*
 * Top-up details: a chip value, a fee type code and a fee amount. toJson appends all three to the
 * base class's object. fromJson lets the base class parse the text, then reads them back with the
 * getter matching each field's width. Getters expose all three values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TrnTopup extends AbstractMessage {
    private long chipValue;
    private int feeType;
    private long fee;

    public TrnTopup() {
        // Fixed type number with zeros for the other base arguments. All fields start at 0.
        super(7340059,0,0);
    }

    public long getChipValue() {
        return chipValue;
    }
    public int getFeeType() {
        return feeType;
    }
    public long getFee() {
        return fee;
    }

    @Override
    public String toString() {
        return "TrnTopup{"
                + "chipValue=" + chipValue
                + ",feeType=" + feeType
                + ",fee=" + fee
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chipValue",chipValue);
        json.put("feeType",feeType);
        json.put("fee",fee);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        // chipValue and fee are longs and feeType is an int; the getters here must match those
        // widths to avoid narrowing.
        chipValue =  json1.getLong("chipValue");
        feeType = json1.getInt("feeType");
        fee = json1.getLong("fee");
    }
}
