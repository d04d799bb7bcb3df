/*
 * Outbound request carrying one int game id besides the base sender and receiver data. The full
 * constructor sets it, toJson writes it under "gid", and fromJson reads it back from the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChallengeRequest extends AbstractMessage {
    private int gid;


    /**
     * This form leaves gid at 0 for fromJson to fill.
     */
    public ChallengeRequest() {
        super(13631493, 0L, 0L);
    }

    public ChallengeRequest(long player, long receiver,int gid) {
        super(13631493, player, receiver);
        this.gid=gid;
    }

    @Override
    public String toString() {
        return "ChallengeRequest{" +
                "gid=" + gid +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gid = messageJson.getInt("gid");
    }
}
