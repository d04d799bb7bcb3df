/*
 * Reads a start time and a duration as longs after the base class load, writes them back under the
 * same keys in toJson, and exposes both through getters.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class DownTimePage extends BaseMessage {

    private long startTime;
    private long duration;

    public DownTimePage() {
        // Both fields stay 0 until load runs, since this constructor sets neither.
        super(1048585,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        startTime = object.getLong("startTime");
        duration = object.getLong("duration");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("startTime",startTime);
        json.putLong("duration",duration);
        return json;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "DownTimePage{" +
                "startTime=" + startTime +
                ",duration=" + duration +
                "}";
    }
}
