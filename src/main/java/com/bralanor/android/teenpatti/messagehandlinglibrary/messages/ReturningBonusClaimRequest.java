/*
 * Request that claims a returning bonus. It sends gid, appType, a dayCounter and the bonus chip
 * and hammer amounts. The full constructor sets all five with user and session ids, and toJson and
 * fromJson map each one to a key of the same name after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ReturningBonusClaimRequest extends AbstractMessage {

	private int gid;
	private int appType;
	/**
	 * dayCounter and bonusChips are longs here, while ReturningBonusInfo keeps dayCounter as an
	 * int, so a value copied from there widens without loss.
	 */
	private long dayCounter;
	private long bonusChips;
	private int bonusHammers;

	public ReturningBonusClaimRequest() {
		super(2097392, 0, 0);
	}

	/**
	 * Five of the seven arguments are numbers of mixed int and long types, and an int fits a long
	 * slot, so a swapped order can still compile.
	 */
	public ReturningBonusClaimRequest(long userId, long sessionId, int gid, int appType, long dayCounter, long bonusChips, int bonusHammers) {
		super(2097392, userId, sessionId);
		this.gid = gid;
		this.appType = appType;
		this.dayCounter = dayCounter;
		this.bonusChips = bonusChips;
		this.bonusHammers = bonusHammers;
	}

	@Override
	public String toString() {
		return "ReturningBonusClaimRequest" +
				"{" +
				"gid=" + gid +
				",appType=" + appType +
				",dayCounter=" + dayCounter +
				",bonusChips=" + bonusChips +
				",bonusHammers=" + bonusHammers +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("gid" , gid);
		json.put("appType" , appType);
		json.put("dayCounter" , dayCounter);
		json.put("bonusChips" , bonusChips);
		json.put("bonusHammers" , bonusHammers);


		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.gid = json.getInt("gid");
		this.appType = json.getInt("appType");

		this.dayCounter = json.getLong("dayCounter");
		this.bonusChips = json.getLong("bonusChips");
		this.bonusHammers = json.getInt("bonusHammers");


	}
}
