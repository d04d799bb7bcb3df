/*
 * Response wrapping a list of RewardDetails together with the maxTimeCardsPerUser int and the
 * watchAdTimeValue long. The list goes through ListConverter in both directions, and the two
 * numbers go through plain put and get calls. Getters expose all three, and fromJson is the only
 * way they are set.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class RewardDetailsList extends AbstractMessage  {

	private List<RewardDetails> rewardDetailsList;
	private int maxTimeCardsPerUser;
	private long watchAdTimeValue;

	public RewardDetailsList() {
		super(4194338, 0, 0);
	}

	public List<RewardDetails> getRewardDetailsList() {
		return rewardDetailsList;
	}

	public int getMaxTimeCardsPerUser() {
		return maxTimeCardsPerUser;
	}

	public long getWatchAdTimeValue() {
		return watchAdTimeValue;
	}

	@Override
	public String toString() {
		return "RewardDetailsList" +
				"{" +
				"rewardDetailsList=" + rewardDetailsList +
				",maxTimeCardsPerUser=" + maxTimeCardsPerUser +
				",watchAdTimeValue=" + watchAdTimeValue +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		// Passes the list field straight to ListConverter; on a freshly built instance it is still
		// null.
		json.put("rewardDetailsList" , new ListConverter().convert(rewardDetailsList));
		json.put("maxTimeCardsPerUser" , maxTimeCardsPerUser);
		json.put("watchAdTimeValue" , watchAdTimeValue);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		// This unchecked cast trusts ListConverter to build RewardDetails elements from the nested
		// JSON.
		this.rewardDetailsList = (List<RewardDetails>) new ListConverter().convert(json.getJson("rewardDetailsList"));
		this.maxTimeCardsPerUser = json.getInt("maxTimeCardsPerUser");
		this.watchAdTimeValue = json.getLong("watchAdTimeValue");

	}
}
