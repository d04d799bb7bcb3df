/*
 * Message with a single boolean flag that travels under the JSON key enable; load reads it after
 * the base fields, and toJson appends it to the base object under that same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AgeGateRateUs extends BaseMessage {
    private boolean enable;

    public AgeGateRateUs() {
        // Only constructor, so the sender and receiver ids start at zero and enable stays false
        // until load runs.
        super(2097413, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.enable = object.getBoolean("enable");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putBoolean("enable", this.enable);
        return object;
    }

    public boolean isEnable() {
        return this.enable;
    }

    @Override
    public String toString() {
        return "AgeGateRateUs{enable=" + this.enable + "}";
    }
}
