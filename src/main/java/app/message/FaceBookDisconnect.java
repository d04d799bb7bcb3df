/*
 * Message naming a session by a string id and a game by an int id. load and toJson use the keys
 * sessionId and gameId, and the four-argument constructor sets both along with sender and receiver
 * ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FaceBookDisconnect extends BaseMessage {
    private String sessionId;
    private int gameId;

    public FaceBookDisconnect() {
        // Leaves sessionId null and gameId zero until load fills them.
        super(2097237, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.sessionId = object.getString("sessionId");
        this.gameId = object.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.put("sessionId", this.sessionId);
        object.putInt("gameId", this.gameId);
        return object;
    }

    @Override
    public String toString() {
        return "FaceBookDisconnect{sessionId=" + this.sessionId + ",gameId=" + this.gameId + "}";
    }

    public FaceBookDisconnect(long senderId, long receiverId, String sessionId, int gameId) {
        super(2097237, senderId, receiverId);
        this.sessionId = sessionId;
        this.gameId = gameId;
    }
}
