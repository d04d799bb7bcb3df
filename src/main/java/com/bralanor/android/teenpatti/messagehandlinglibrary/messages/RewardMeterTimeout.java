/*
 * Message carrying a rewardMeterLevel and a noOfGamesPlayed count, both ints, which are written
 * and read under keys of the same names after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RewardMeterTimeout extends AbstractMessage  {

	/**
	 * There are no getters or setters for these two fields, so their values are visible only
	 * through toString and the JSON this class writes.
	 */
	private int rewardMeterLevel;
	private int noOfGamesPlayed;

	public RewardMeterTimeout() {
		super(4194339, 0, 0);
	}

	@Override
	public String toString() {
		return "RewardMeterTimeout" +
				"{" +
				"rewardMeterLevel=" + rewardMeterLevel +
				",noOfGamesPlayed=" + noOfGamesPlayed +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("rewardMeterLevel" , rewardMeterLevel);
		json.put("noOfGamesPlayed" , noOfGamesPlayed);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.rewardMeterLevel = json.getInt("rewardMeterLevel");
		this.noOfGamesPlayed = json.getInt("noOfGamesPlayed");

	}
}
