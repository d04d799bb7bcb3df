/*
 * Reads one timer and two booleans from JSON in load, after the base class has handled the same
 * string, and writes them back under identical keys in toJson. The three getters return whatever
 * load last stored.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Message id 2097386 carrying one long timer value and two flags. Only the no-arg constructor exists, so
 * ccdSwapOptionTimer stays 0 until load sets it.
 */
public class CcdEnableMessage extends BaseMessage {
    private long ccdSwapOptionTimer;
    private boolean enabled;
    private boolean used;

    public CcdEnableMessage() {
        super(2097386, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        // Fields are read in the order toJson writes them: timer, enabled, used. Changing a key
        // here without changing toJson breaks round trips.
        ccdSwapOptionTimer = json.getLong("ccdSwapOptionTimer");
        enabled = json.getBoolean("enabled");
        used = json.getBoolean("used");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("ccdSwapOptionTimer", ccdSwapOptionTimer);
        json.putBoolean("enabled", enabled);
        json.putBoolean("used", used);
        return json;
    }

    public long getCcdSwapOptionTimer() {
        return ccdSwapOptionTimer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUsed() {
        return used;
    }

    @Override
    public String toString() {
        return "CcdEnableMessage{ccdSwapOptionTimer=" + ccdSwapOptionTimer + ",enabled=" + enabled + ",used=" + used + "}";
    }

}
