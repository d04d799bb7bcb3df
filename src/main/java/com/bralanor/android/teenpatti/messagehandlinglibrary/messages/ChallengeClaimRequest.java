/*
 * Outbound request to claim a challenge, identified by three ints: a game id, a challenge id and a
 * challenge type. The full constructor sets them alongside the sender and receiver. toJson writes
 * them after the base fields, and fromJson reads them back under the same keys. The class has no
 * getters, so these values leave it only through serialization or toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChallengeClaimRequest extends AbstractMessage {
    private int gid;
    private int challengeId;
    private int challengeType;

    public ChallengeClaimRequest() {
        super(13631494, 0L, 0L);
    }

    /**
     * The three int arguments map one-to-one onto the fields in the order gid, challengeId,
     * challengeType, and swapping two of them still compiles.
     */
    public ChallengeClaimRequest(long player, long receiver,int gid,int challengeId,int challengeType) {
        super(13631494, player, receiver);
        this.gid=gid;
        this.challengeId=challengeId;
        this.challengeType=challengeType;
    }

    @Override
    public String toString() {
        return "ChallengeClaimRequest{" +
                "gid=" + gid +
                ",challengeId=" + challengeId +
                ",challengeType=" + challengeType +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("challengeId", challengeId);
        json.put("challengeType", challengeType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gid = messageJson.getInt("gid");
        challengeId = messageJson.getInt("challengeId");
        challengeType = messageJson.getInt("challengeType");
    }
}
