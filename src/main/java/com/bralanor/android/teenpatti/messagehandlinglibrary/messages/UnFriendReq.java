/*
 * Request naming one buddy by id. The three-argument constructor passes client and server ids to
 * the base class. toJson and fromJson add or read the buddyId key on top of the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UnFriendReq extends AbstractMessage {
    private long buddyId;

    public UnFriendReq() {
        // Used before fromJson fills the object. Client and server ids are 0 and buddyId stays 0.
        super(18874389,0,0);
    }

    /**
     * Client and server ids go to the base class. The buddy id is stored here and written under
     * buddyId.
     */
    public UnFriendReq(long clientId, long serverId,long buddyId) {
        super(18874389,clientId,serverId);
        this.buddyId = buddyId;
    }

    @Override
    public String toString() {
        return "UnFriendReq{"
                + "buddyId=" + buddyId
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("buddyId",buddyId);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        buddyId = messageJson.getLong("buddyId");
    }
}
