/*
 * Message with a recon flag and a gameId. It is filled by load from JSON or by the four-argument
 * constructor, and toJson writes both keys after the base output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class Setup extends BaseMessage {
    private boolean recon;
    private int gameId;

    public Setup() {
        super(4194315, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // Keys are looked up by name, so "recon" and "gameId" must match those written in toJson.
        recon = jsonobject.getBoolean("recon");
        gameId = jsonobject.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putBoolean("recon", recon);
        jsonobject.putInt("gameId", gameId);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "Setup{recon=" + recon + ",gameId=" + gameId + "}";
    }

    /**
     * Uses the same message code as the empty constructor; the two longs go to BaseMessage and the
     * two values are stored as given.
     */
    public Setup(long l, long l1,  boolean recon, final int gameId) {
        super(4194315, l, l1);
        this.recon = recon;
        this.gameId = gameId;
    }
}
