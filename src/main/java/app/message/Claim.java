/*
 * Message naming one game by its int gameId. It is built empty and filled by load, or built
 * directly from its two header values and the id.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class Claim extends BaseMessage {
    private int gameId;

    public Claim() {
        super(2097157, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        gameId = jsonobject.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putInt("gameId", gameId);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "Claim{gameId=" + gameId + "}";
    }

    /**
     * The two longs go to BaseMessage with the same message code as the no-argument constructor;
     * gameId is stored as given for toJson.
     */
    public Claim(long l, long l1, final int gameId) {
        super(2097157, l, l1);
        this.gameId = gameId;
    }
}
