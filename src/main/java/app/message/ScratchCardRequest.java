/*
 * Scratch-card request holding its id, a skusId, a free flag, a game id and a tier. The
 * seven-argument constructor fills all five for sending, and load fills them from a payload.
 * toJson writes them back under the same keys. Two keys differ from the field names: "skusid"
 * holds skusId and "isFree" holds free.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ScratchCardRequest
extends BaseMessage {
    private long scratchCardId;
    private long skusId;
    private boolean free;
    private int gameId;
    private int scratchCardTier;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.scratchCardId = data.getLong("scratchCardId");
        // The lower-case key "skusid" is used in both load and toJson and must stay the same in
        // both.
        this.skusId = data.getLong("skusid");
        this.free = data.getBoolean("isFree");
        this.gameId = data.getInt("gameId");
        this.scratchCardTier = data.getInt("scratchCardTier");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("scratchCardId", this.scratchCardId);
        json.putLong("skusid", this.skusId);
        json.putBoolean("isFree", this.free);
        json.putInt("gameId", this.gameId);
        json.putInt("scratchCardTier", this.scratchCardTier);
        return json;
    }

    public ScratchCardRequest() {
        super(ScratchCardRequest.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScratchCardRequest{scratchCardId=").append(this.scratchCardId).append(",skusid=").append(this.skusId).append(",isFree=").append(this.free).append(",gameId=").append(this.gameId).append(",scratchCardTier=").append(this.scratchCardTier).append("}");
        return sb.toString();
    }

    /**
     * Example: new ScratchCardRequest(1, 2, 300, 400, true, 5, 2) makes toJson add scratchCardId
     * 300, skusid 400, isFree true, gameId 5 and scratchCardTier 2. It passes receiverId 1 and
     * senderId 2 to BaseMessage.
     */
    public ScratchCardRequest(long receiverId, long senderId, long scratchCardId, long skusId, boolean free, int gameId, int scratchCardTier) {
        super(ScratchCardRequest.UID, receiverId, senderId);
        this.scratchCardId = scratchCardId;
        this.skusId = skusId;
        this.free = free;
        this.gameId = gameId;
        this.scratchCardTier = scratchCardTier;
    }

    public static final int UID = 0x200100;
}
