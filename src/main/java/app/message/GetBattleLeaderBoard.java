/*
 * Request naming a trnId and a gameId. load and toJson map them to keys of the same names, and the
 * four-argument constructor sets them along with sender and receiver ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetBattleLeaderBoard extends BaseMessage {
    private long trnId;
    private int gameId;

    public GetBattleLeaderBoard() {
        // Same code as the four-argument constructor, but with zero ids, and both fields stay zero
        // until load runs.
        super(12582915, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.trnId = object.getLong("trnId");
        this.gameId = object.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putLong("trnId", this.trnId);
        object.putInt("gameId", this.gameId);
        return object;
    }

    @Override
    public String toString() {
        return "GetBattleLeaderBoard{trnId=" + this.trnId + ",gameId=" + this.gameId + "}";
    }

    public GetBattleLeaderBoard(long senderId, long receiverId, long trnId, int gameId) {
        super(12582915, senderId, receiverId);
        this.trnId = trnId;
        this.gameId = gameId;
    }
}
