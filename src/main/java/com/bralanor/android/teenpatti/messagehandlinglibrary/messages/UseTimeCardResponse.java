/*
 * Response carrying one int status. toJson adds it after the base fields, and fromJson reads it
 * back after the base class has parsed the text.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UseTimeCardResponse extends AbstractMessage {
    private int status;

    public UseTimeCardResponse() {
        // Fixed type number with zeros for the other base arguments. status is 0 until fromJson
        // runs.
        super(2097240,0,0);
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UseTimeCardResponse{"
                + "Status=" + status
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // The key is "Status" with a capital S, unlike the field. fromJson reads the same
        // spelling, so both must change together.
        messageJson.put("Status", status);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        status = messageJson.getInt("Status");
    }
}
