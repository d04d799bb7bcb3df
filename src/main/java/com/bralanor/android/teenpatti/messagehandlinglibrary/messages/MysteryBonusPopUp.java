/*
 * Holds a status flag and an int type for a bonus popup. The class has no getters, only fromJson
 * sets the fields, and toJson writes them back under their own names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MysteryBonusPopUp extends AbstractMessage {
    private boolean status;
    private int type;
    public MysteryBonusPopUp() {
        super(2097218, 0, 0);
    }

    @Override
    public String toString() {
        return "MysteryBonusPopUp{status=" + status + ",type=" + type + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("status", status);
        json.put("type", type);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // Each key is read separately, so what happens with a missing or mistyped key is decided
        // by MessageJson's getters, not by this class.
        status = messageJson.getBoolean("status");
        type = messageJson.getInt("type");
    }
}
