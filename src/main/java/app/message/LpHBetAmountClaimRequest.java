/*
 * Request carrying only a gameId, read and written under the gameId key. The three-argument
 * constructor sets it together with sender and receiver ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LpHBetAmountClaimRequest extends BaseMessage {
    private int gameId;

    public LpHBetAmountClaimRequest() {
        // Zero sender and receiver ids, and gameId stays zero until load runs.
        super(2097333, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.gameId = object.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("gameId", this.gameId);
        return object;
    }

    @Override
    public String toString() {
        return "LpHBetAmountClaimRequest{gameId=" + this.gameId + "}";
    }

    public LpHBetAmountClaimRequest(long senderId, long receiverId, int gameId) {
        super(2097333, senderId, receiverId);
        this.gameId = gameId;
    }
}
