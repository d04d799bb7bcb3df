/*
 * Base message adding an integer messageType to the header, written and read under the key
 * messageType.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;

public class BroadcastCriteria extends AbstractMessage {

    protected int messageType;

    /**
     * Protected, so instances come from subclasses or this package; messageType stays 0 until
     * fromJson fills it.
     */
    protected BroadcastCriteria(int classId, long receiverId, long playerId) {
        super(classId, receiverId, playerId);
    }

    public int getMessageType() {
        return messageType;
    }

    public String toString() {
        return "BroadcastCriteria{" +
                "messageType=" + messageType +
                "}";
    }

    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("messageType", messageType);
        return json;
    }

    public void fromJson(String message) {
        // Header parsing runs first, then the same string is parsed again for messageType.
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        messageType = params.getInt("messageType");
    }
}
