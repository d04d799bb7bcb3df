/*
 * One reward meter entry: the level, a game count, reward points, a time requirement, a time card
 * count and a time card value. RewardDetailsList holds a list of these through ListConverter. Each
 * field is written and read under a key of the same name.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RewardDetails extends AbstractMessage {

	private int rewardMeterLevel;
	private int gameCount;
	/**
	 * rewardPoints, timeRequired and timeCardValue are longs read with getLong, and the other
	 * three are ints read with getInt.
	 */
	private long rewardPoints;
	/**
	 * timeRequired and timeCards have no getters, so outside code sees them only through toString
	 * or the JSON, though both still round-trip through toJson and fromJson.
	 */
	private long timeRequired;
	private int timeCards;
	private long timeCardValue;

	public RewardDetails() {
		super(4194337, 0, 0);
	}

	public int getRewardMeterLevel() {
		return rewardMeterLevel;
	}

	public int getGameCount() {
		return gameCount;
	}

	public long getRewardPoints() {
		return rewardPoints;
	}

	public long getTimeCardValue() {
		return timeCardValue;
	}

	@Override
	public String toString() {
		return "RewardDetails" +
				"{" +
				"rewardMeterLevel=" + rewardMeterLevel +
				",gameCount=" + gameCount +
				",rewardPoints=" + rewardPoints +
				",timeRequired=" + timeRequired +
				",timeCards=" + timeCards +
				",timeCardValue=" + timeCardValue +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("rewardMeterLevel" , rewardMeterLevel);
		json.put("gameCount" , gameCount);
		json.put("rewardPoints" , rewardPoints);
		json.put("timeRequired" , timeRequired);
		json.put("timeCards" , timeCards);
		json.put("timeCardValue" , timeCardValue);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.rewardMeterLevel = json.getInt("rewardMeterLevel");
		this.gameCount = json.getInt("gameCount");
		this.rewardPoints = json.getLong("rewardPoints");
		this.timeRequired = json.getLong("timeRequired");
		this.timeCards = json.getInt("timeCards");
		this.timeCardValue = json.getLong("timeCardValue");

	}
}
