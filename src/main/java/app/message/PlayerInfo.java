/*
 * Carries three int counters, chipsWon, gamesPlayed and gamesWon. load copies them from JSON and
 * toJson writes them onto the base JSON object, both under the same names.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PlayerInfo extends BaseMessage {
    private int chipsWon;
    private int gamesPlayed;
    private int gamesWon;

    public PlayerInfo() {
        // Only constructor, so the counters are set solely by load; no getter is declared for any
        // of them.
        super(4194335, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.chipsWon = object.getInt("chipsWon");
        this.gamesPlayed = object.getInt("gamesPlayed");
        this.gamesWon = object.getInt("gamesWon");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("chipsWon", this.chipsWon);
        object.putInt("gamesPlayed", this.gamesPlayed);
        object.putInt("gamesWon", this.gamesWon);
        return object;
    }

    @Override
    public String toString() {
        return "PlayerInfo{chipsWon=" + this.chipsWon + ",gamesPlayed=" + this.gamesPlayed + ",gamesWon=" + this.gamesWon + "}";
    }
}
