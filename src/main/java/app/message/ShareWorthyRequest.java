/*
 * Request with a saveWorthy flag and long gameId and tableId values. It is built for sending by
 * the five-argument constructor or filled by load, and toJson serialises it under the same three
 * keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShareWorthyRequest extends BaseMessage {
    private boolean saveWorthy;
    private long gameId;
    private long tableId;

    public ShareWorthyRequest() {
        super(14680068, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        saveWorthy = json.getBoolean("saveWorthy");
        // gameId is read here as a long, while other messages in this package read a key of the
        // same name as an int, so the type must match what each peer sends.
        gameId = json.getLong("gameId");
        tableId = json.getLong("tableId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putBoolean("saveWorthy", saveWorthy);
        json.putLong("gameId", gameId);
        json.putLong("tableId", tableId);
        return json;
    }

    @Override
    public String toString() {
        return "ShareWorthyRequest{saveWorthy=" + saveWorthy + ",gameId=" + gameId + ",tableId=" + tableId + "}";
    }

    public ShareWorthyRequest(long receiverId, long senderId, boolean saveWorthy, long gameId, long tableId) {
        super(14680068, receiverId, senderId);
        this.saveWorthy = saveWorthy;
        this.gameId = gameId;
        this.tableId = tableId;
    }

}
