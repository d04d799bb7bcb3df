/*
 * Holds a chip count and a type that are read from a JSON string. No setters exist, so fromJson is
 * the only way these fields get values other than 0. toJson writes them back under "chips" and
 * "messageType".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChipsGiveAwayResponse extends AbstractMessage {

    private long chips;
    private int messageType;

    public ChipsGiveAwayResponse() {
        super(2097285, 0L, 0L);
    }

    public long getChips() {
        return chips;
    }

    public int getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "ChipsGiveAwayResponse{" +
                "chips=" + chips +
                ",messageType=" + messageType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chips", chips);
        json.put("messageType", messageType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        // chips is read with getLong, so an amount past the int range, such as 3000000000, keeps
        // its value, while messageType is read as an int.
        chips = jsonObject.getLong("chips");
        messageType = jsonObject.getInt("messageType");
    }
}
