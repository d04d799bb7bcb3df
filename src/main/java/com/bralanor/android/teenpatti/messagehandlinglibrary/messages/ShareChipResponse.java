/*
 * Returns four int values (chip type, chip amount, status and power chip), each under a JSON key
 * equal to its field name. Only the no-argument constructor exists, so the values arrive through
 * fromJson after the parent reads its part of the same string. Because chipAmt is an int, it
 * cannot hold amounts above Integer.MAX_VALUE (2147483647), unlike the long chip fields of other
 * messages.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShareChipResponse extends AbstractMessage {

    private int chipType;
    private int chipAmt;
    private int status;
    private int powerChip;

    public ShareChipResponse() {
        super(2097196, 0L, 0L);

    }

    @Override
    public String toString() {
        return "ShareChipResponse{" +
                "chipType=" + chipType +
                ",chipAmt=" + chipAmt +
                ",status=" + status +
                ",powerChip=" + powerChip +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("chipType", chipType);
        json.put("chipAmt", chipAmt);
        json.put("status", status);
        json.put("powerChip", powerChip);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        chipType=json.getInt("chipType");
        chipAmt=json.getInt("chipAmt");
        status=json.getInt("status");
        powerChip=json.getInt("powerChip");
    }
}
