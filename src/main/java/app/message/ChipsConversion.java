/*
 * Describes a chip conversion as a source gid and chip count, a multiplier, and a resulting gid
 * and chip count. load and toJson copy these between the fields and the JSON keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChipsConversion extends BaseMessage {
    private int gid;
    private long chips;
    private double multiplier;
    private int resultGid;
    private long resultChips;

    public ChipsConversion() {
        super(2097388, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.gid = object.getInt("gid");
        this.chips = object.getLong("chips");
        // multiplier is read as a double and stored next to the result values; this class never
        // computes either value from the other.
        this.multiplier = object.getDouble("multiplier");
        // The two result fields use the all-lowercase keys resultgid and resultchips in load,
        // toJson and toString alike, so those spellings must stay in step.
        this.resultGid = object.getInt("resultgid");
        this.resultChips = object.getLong("resultchips");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("gid", this.gid);
        object.putLong("chips", this.chips);
        object.putDouble("multiplier", this.multiplier);
        object.putInt("resultgid", this.resultGid);
        object.putLong("resultchips", this.resultChips);
        return object;
    }

    public long getChips() {
        return this.chips;
    }

    public int getGid() {
        return this.gid;
    }

    public double getMultiplier() {
        return this.multiplier;
    }

    public long getResultChips() {
        return this.resultChips;
    }

    @Override
    public String toString() {
        return "ChipsConversion{gid=" + this.gid + ",chips=" + this.chips + ",multiplier=" + this.multiplier + ",resultgid=" + this.resultGid + ",resultchips=" + this.resultChips
                + "}";
    }
}
