/*
 * Pairs a return day with a float multiplier, read from JSON in load and written back in toJson
 * after the base class fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MultiplierDetails extends BaseMessage {

    private int returnDay;
    private float multiplier;

    public MultiplierDetails() {
        super(2097248,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        returnDay = object.getInt("returnDay");
        multiplier = object.getFloat("multiplier");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("returnDay",returnDay);
        // The float is widened to double for putDouble, so a stored 1.1f is handed over as
        // 1.100000023841858, not 1.1.
        json.putDouble("multiplier",multiplier);
        return json;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public int getReturnDay() {
        return returnDay;
    }

    @Override
    public String toString() {
        return "MultiplierDetails{" +
                "returnDay=" + returnDay +
                ",multiplier=" + multiplier +
                "}";
    }
}
