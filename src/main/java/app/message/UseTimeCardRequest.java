package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Carries one game id under message code 2097239. It is stored in JSON under the short key "gid".
 */
public class UseTimeCardRequest extends BaseMessage {

    private int gameId;

    public UseTimeCardRequest() {
        super(2097239, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        // The key is "gid", not "gameId". load, toJson and toString all use "gid".
        gameId = js.getInt("gid");

    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putInt("gid", gameId);

        return js;
    }

    @Override
    public String toString() {
        return "UseTimeCardRequest{" + "gid=" + gameId + '}';
    }

    /**
     * Sets the game id and passes fromId and toId to BaseMessage, using the same code as the
     * no-argument constructor.
     */
    public UseTimeCardRequest(long fromId, long toId, int gameId) {
        super(2097239, fromId, toId);
        this.gameId = gameId;
    }

}
