/*
 * Message with a long gameId and a lobby flag. The only constructor takes the two header values
 * for BaseMessage plus both fields, and load, if called, overwrites the fields from JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ShareButtonRequest extends BaseMessage {
    /**
     * gameId is a long here, read with getLong and written with putLong.
     */
    private long gameId;
    private boolean lobby;

    /**
     * The first two longs go to BaseMessage; the third becomes gameId and the flag becomes lobby.
     */
    public ShareButtonRequest(long l, long l1, long l2, boolean flag) {
        super(14680070, l, l1);
        gameId = l2;
        lobby = flag;
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        gameId = jsonobject.getLong("gameId");
        lobby = jsonobject.getBoolean("lobby");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putLong("gameId", gameId);
        jsonobject.putBoolean("lobby", lobby);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "ShareButtonRequest{gameId=" + gameId + ",lobby=" + lobby + "}";
    }
}
