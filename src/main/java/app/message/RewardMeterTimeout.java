/*
 * Message with two int fields, rewardMeterLevel and noOfGamesPlayed, read in load and written in
 * toJson under keys equal to the field names.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class RewardMeterTimeout extends BaseMessage {
    private int rewardMeterLevel;
    private int noOfGamesPlayed;

    public RewardMeterTimeout() {
        // Only constructor, so both fields and both ids stay zero until load runs.
        super(4194339, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.rewardMeterLevel = object.getInt("rewardMeterLevel");
        this.noOfGamesPlayed = object.getInt("noOfGamesPlayed");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("rewardMeterLevel", this.rewardMeterLevel);
        object.putInt("noOfGamesPlayed", this.noOfGamesPlayed);
        return object;
    }

    @Override
    public String toString() {
        return "RewardMeterTimeout{rewardMeterLevel=" + this.rewardMeterLevel + ",noOfGamesPlayed=" + this.noOfGamesPlayed + "}";
    }
}
