/*
 * Request message with three int fields (gid, challengeId and challengeType). It can be built
 * directly for sending or filled from JSON by load, and load and toJson use identical keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChallengeClaimRequest extends BaseMessage {
    private int gid;
    private int challengeId;
    private int challengeType;

    public ChallengeClaimRequest() {
        // Passes zero for the receiver and sender slots that the other constructor fills from its
        // arguments.
        super(13631494, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        gid = json.getInt("gid");
        challengeId = json.getInt("challengeId");
        challengeType = json.getInt("challengeType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("gid", gid);
        json.putInt("challengeId", challengeId);
        json.putInt("challengeType", challengeType);
        return json;
    }

    @Override
    public String toString() {
        return "ChallengeClaimRequest{gid=" + gid + ",challengeId=" + challengeId + ",challengeType=" + challengeType + "}";
    }

    /**
     * Passes the same constant 13631494 as the no-arg constructor, so both ways of creating the
     * message share it.
     */
    public ChallengeClaimRequest(long receiverId, long senderId, int gid, int challengeId, int challengeType) {
        super(13631494, receiverId, senderId);
        this.gid = gid;
        this.challengeId = challengeId;
        this.challengeType = challengeType;
    }

}
