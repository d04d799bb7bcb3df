/*
 * Holds a level, a games count, points, a multiplier and an expiry value, filled only by load and
 * written back by toJson under identical keys; getters return each field.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PlayerRewardDetails extends BaseMessage {

	private int rewardMeterLevel;
	/**
	 * noOfGamesPlayed and rewardMultiplier are floats read with getFloat and written with
	 * putDouble, so a value such as 1.1f goes out as about 1.100000023841858.
	 */
	private float noOfGamesPlayed;
	private long rewardPoints;
	private float rewardMultiplier;
	/**
	 * expiryTime is a long carried through getLong and putLong without conversion.
	 */
	private long expiryTime;

	public PlayerRewardDetails() {
		super(4194340, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		rewardMeterLevel = jsonobj.getInt("rewardMeterLevel");
		noOfGamesPlayed = jsonobj.getFloat("noOfGamesPlayed");
		rewardPoints = jsonobj.getLong("rewardPoints");
		rewardMultiplier = jsonobj.getFloat("rewardMultiplier");
		expiryTime = jsonobj.getLong("expiryTime");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("rewardMeterLevel", rewardMeterLevel);
		obj.putDouble("noOfGamesPlayed", noOfGamesPlayed);
		obj.putLong("rewardPoints", rewardPoints);
		obj.putDouble("rewardMultiplier", rewardMultiplier);
		obj.putLong("expiryTime", expiryTime);
		return obj;
	}

	public long getExpiryTime() {
		return expiryTime;
	}

	public float getNoOfGamesPlayed() {
		return noOfGamesPlayed;
	}

	public int getRewardMeterLevel() {
		return rewardMeterLevel;
	}

	public float getRewardMultiplier() {
		return rewardMultiplier;
	}

	public long getRewardPoints() {
		return rewardPoints;
	}

	@Override
	public String toString() {
		return "PlayerRewardDetails{rewardMeterLevel=" + this.rewardMeterLevel
				+ ",noOfGamesPlayed=" + this.noOfGamesPlayed
				+ ",rewardPoints=" + this.rewardPoints + ",rewardMultiplier="
				+ this.rewardMultiplier + ",expiryTime=" + this.expiryTime
				+ "}";
	}
}
