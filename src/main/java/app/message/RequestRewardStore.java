/*
 * Requests the reward store for a given skinId and gameId. The four-argument constructor sets both
 * along with the receiver and sender ids. The empty constructor leaves them at zero until load
 * reads them from JSON, and toJson writes them back under the same keys.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RequestRewardStore extends BaseMessage {

    // Fields
    private int skinId;
    private int gameId;

    // Constructor
    public RequestRewardStore(long receiverId, long senderId, int skinId,
	    int gameId) {
	super(2097245, receiverId, senderId);
	this.skinId = skinId;
	this.gameId = gameId;
    }

    public RequestRewardStore() {
	super(2097245, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	skinId = json.getInt("skinId");
	gameId = json.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("skinId", skinId);
	json.putInt("gameId", gameId);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("RequestRewardStore{").append("skinId=").append(skinId)
		.append(",gameId=").append(gameId).append("}");
	return sb.toString();
    }
}
