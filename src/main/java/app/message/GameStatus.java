/*
 * load reads the status and time from the payload under "status" and "time", and toJson writes
 * both back under the same keys. The only constructor takes no arguments, so the values can be set
 * only by load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * status and time are both ints, each with a getter.
 */
public class GameStatus
extends BaseMessage {
    private int status;
    private int time;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.status = data.getInt("status");
        this.time = data.getInt("time");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("status", this.status);
        json.putInt("time", this.time);
        return json;
    }

    public GameStatus() {
        super(GameStatus.UID, 0, 0);
    }

    public int getStatus() {
        return this.status;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // After loading status 2 and time 15, this yields GameStatus{status=2,time=15}.
        sb.append("GameStatus{status=").append(this.status).append(",time=").append(this.time).append("}");
        return sb.toString();
    }

    /**
     * The no-arg constructor passes this to BaseMessage together with receiver and sender ids of
     * 0.
     */
    public static final int UID = 0x400013;
}
