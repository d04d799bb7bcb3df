/*
 * Carries a transmit type, a process state and an invite id, and converts them to and from
 * MessageJson under keys that match the field names. Only inviteId can be set from outside, so
 * transmitType and processState come only from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerProfileStatus extends AbstractMessage {

    private int transmitType;
    private int processState;
    private String inviteId;

    public int getTransmitType() {
        return transmitType;
    }

    public int getProcessState() {
        return processState;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public PlayerProfileStatus() {
        // A fresh instance has zeros and a null inviteId until fromJson runs.
        super(18874396,0,0);

    }

    @Override
    public String toString() {
        return "PlayerProfileStatus{" +
                "transmitType=" + transmitType +
                "," + "processState=" + processState +
                "," + "inviteId=" + inviteId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("transmitType", transmitType);
        json.put("processState", processState);
        json.put("inviteId", inviteId);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its part of the payload before this class reads its three keys from
        // a second parse of the same string.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        transmitType = json.getInt("transmitType");
        processState = json.getInt("processState");
        inviteId = json.getString("inviteId");

    }
}
