/*
 * Action message holding an int type, a user id, an invite recipient id and an invite id string.
 * It is built in full by the six-argument constructor or filled by load. toJson writes the four
 * values under the same keys that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PlayerAction
extends BaseMessage {
    private int type;
    private long fbuId;
    /**
     * A body field distinct from the receiverId given to BaseMessage. Setting one does not set the
     * other.
     */
    private long inviteRecipientId;
    private String inviteId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.type = data.getInt("type");
        this.fbuId = data.getLong("fbuId");
        this.inviteRecipientId = data.getLong("inviteRecipientId");
        this.inviteId = data.getString("inviteId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("type", this.type);
        json.putLong("fbuId", this.fbuId);
        json.putLong("inviteRecipientId", this.inviteRecipientId);
        json.putValue("inviteId", this.inviteId);
        return json;
    }

    public PlayerAction() {
        super(PlayerAction.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayerAction{type=").append(this.type).append(",fbuId=").append(this.fbuId).append(",inviteRecipientId=").append(this.inviteRecipientId).append(",inviteId=").append(this.inviteId).append("}");
        return sb.toString();
    }

    /**
     * Example: new PlayerAction(1, 2, 4, 55, 66, "abc") gives type 4, fbuId 55, inviteRecipientId
     * 66 and inviteId "abc". It passes receiverId 1 and senderId 2 to BaseMessage.
     */
    public PlayerAction(long receiverId, long senderId, int type, long fbuId, long inviteRecipientId, String inviteId) {
        super(PlayerAction.UID, receiverId, senderId);
        this.type = type;
        this.fbuId = fbuId;
        this.inviteRecipientId = inviteRecipientId;
        this.inviteId = inviteId;
    }

    public static final int UID = 0x500004;
}
