/*
 * Carries one user id and a boolean status. fromJson fills them from a JSON string, toJson writes
 * them back on top of the fields AbstractMessage handles, and the two getters expose them. The
 * constructor fixes the type code with zero receiver and sender ids, so until fromJson runs the id
 * is 0 and the status false.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class OnlineStatusResponse extends AbstractMessage {
    private long userId;
    private boolean status;

    public OnlineStatusResponse() {
        super(18874380, 0, 0);
    }

    public long getUserId() {
        return userId;
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "OnlineStatusResponse{" +
                "userId=" + userId +
                ",status=" + status +
                '}';
    }

    @Override
    public MessageJson toJson() {
        // Starting from the base object keeps the header fields and these two keys together in one
        // JSON object.
        MessageJson json = super.toJson();
        json.put("userId", userId);
        json.put("status", status);
        return json;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson json = new MessageJson(string);
        userId = json.getLong("userId");
        status = json.getBoolean("status");
    }
}
