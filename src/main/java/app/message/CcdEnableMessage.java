package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Message id 2097386 carrying one long timer value. Only the no-arg constructor exists, so
 * ccdSwapOptionTimer stays 0 until load sets it.
 */
public class CcdEnableMessage extends BaseMessage {
    private long ccdSwapOptionTimer;

    public CcdEnableMessage() {
        super(2097386, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        ccdSwapOptionTimer = json.getLong("ccdSwapOptionTimer");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("ccdSwapOptionTimer", ccdSwapOptionTimer);
        return json;
    }

    public long getCcdSwapOptionTimer() {
        return ccdSwapOptionTimer;
    }

    @Override
    public String toString() {
        return "CcdEnableMessage{ccdSwapOptionTimer=" + ccdSwapOptionTimer + "}";
    }

}
