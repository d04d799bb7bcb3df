/*
 * Reply carrying a player id and whether leaving the table succeeded. fromJson reads both, toJson
 * writes them under the same keys, and only the success flag has a getter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchGameHandlerResponse extends AbstractMessage {
    private long playerId;
    /**
     * The field, getter and JSON key all use the name isLeaveTableSuccess, so the key keeps the is
     * prefix in both toJson and fromJson.
     */
    private boolean isLeaveTableSuccess;

    public SwitchGameHandlerResponse() {
        super(4194361, 0, 0);
    }

    public boolean isLeaveTableSuccess() {
        return isLeaveTableSuccess;
    }

    @Override
    public String toString() {
        return "SwitchGameHandlerResponse{" +
                "playerId=" + playerId +
                ",isLeaveTableSuccess=" + isLeaveTableSuccess +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("playerId", playerId);
        json.put("isLeaveTableSuccess", isLeaveTableSuccess);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        playerId = messageJson.getLong("playerId");
        isLeaveTableSuccess = messageJson.getBoolean("isLeaveTableSuccess");
    }
}
