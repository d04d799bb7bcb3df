/*
 * Carries the cancellation of an in-app invite: the invitee's numeric id and the invite's string
 * id, on top of the base message fields. The full constructor fills both values for sending.
 * toJson and fromJson use the same two keys, so a serialize-then-parse round trip keeps both
 * values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CancelInAppInvite extends AbstractMessage {
    private long inviteeId;
    private String inviteId;

    public CancelInAppInvite() {
        // Sender and receiver start at zero here, leaving an empty message for fromJson to
        // populate from received text.
        super(18874398, 0L, 0L);
    }

    public CancelInAppInvite(long player, long receiver, long inviteeId, String inviteId) {
        super(18874398, player, receiver);
        this.inviteeId = inviteeId;
        this.inviteId = inviteId;
    }


    @Override
    public String toString() {
        return "CancelInAppInvite{" +
                "inviteeId=" + inviteeId +
                ",inviteId=" + inviteId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("inviteeId", inviteeId);
        json.put("inviteId", inviteId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        inviteeId = messageJson.getLong("inviteeId");
        inviteId = messageJson.getString("inviteId");
    }
}
