/*
 * Carries per-account numbers and flags as one message: balances and counts as long and int, flags
 * as booleans, two title strings and one float multiplier. Its only constructor leaves every field
 * at its Java default, so real values arrive through fromJson, which lets AbstractMessage read the
 * text and then copies each key into the matching field. toJson writes the same keys back;
 * setRewardPoints and setForceToken are the only ways to change a value locally before it is
 * written.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AccountDetailResponse extends AbstractMessage {

	private long	chipsStck;
	/**
	 * level, bonusCount, isFirstGame, title, levelEndSlab, levelStartSlab and nextTitle have no
	 * getter; they still pass through toJson, fromJson and toString.
	 */
	private int		level;
	private long	premiumChips;
	private long	timeduration;
	private int		bonusCount;
	private boolean	isFirstGame;
	/**
	 * title and nextTitle are the only strings and stay null until fromJson sets them, so toString
	 * prints null for them on a fresh instance.
	 */
	private String	title;
	private int		levelEndSlab;
	private int		levelStartSlab;
	private int		noOfGamePlayed;
	private String	nextTitle;
	private long	rewardPoints;
	private boolean	premiumEnabled;
	private int		timeCards;
	/**
	 * The only float field, read with getFloat and written with put; toString prints it in float
	 * form, such as 1.0 for a multiplier of one.
	 */
	private float	rewardMultiplier;
	private long	rewardMeterExpiry;
	private int		dayReturnCount;
	private boolean isGamesPlayed;
	private boolean premiumNoLimitEnabled;
	private boolean	tutorialEnabled;
	private long	goldBal;
	private long	forceToken;
	private int		noLimitGameCount;

	/**
	 * Passes the type constant and two zero ids to AbstractMessage; no other constructor exists.
	 */
	public AccountDetailResponse() {
		super(2097156,0,0);
	}

	public long getChipsStck() {
		return chipsStck;
	}

	public long getPremiumChips() {
		return premiumChips;
	}

	public long getTimeduration() {
		return timeduration;
	}

	public int getNoOfGamePlayed() {
		return noOfGamePlayed;
	}

	public long getRewardPoints() {
		return rewardPoints;
	}

	/**
	 * Changes only this object; the new value appears in a later toJson and is replaced by a later
	 * fromJson.
	 */
	public void setRewardPoints(long rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public boolean isPremiumEnabled() {
		return premiumEnabled;
	}

	public int getTimeCards() {
		return timeCards;
	}

	public float getRewardMultiplier() {
		return rewardMultiplier;
	}

	public long getRewardMeterExpiry() {
		return rewardMeterExpiry;
	}

	public int getDayReturnCount() {
		return dayReturnCount;
	}

	public boolean isGamesPlayed() {
		return isGamesPlayed;
	}

	public boolean isPremiumNoLimitEnabled() {
		return premiumNoLimitEnabled;
	}

	public boolean isTutorialEnabled() {
		return tutorialEnabled;
	}

	public long getGoldBal() {
		return goldBal;
	}

	public long getForceToken() {
		return forceToken;
	}

	/**
	 * Like setRewardPoints, a value set here shows up in toJson output and is lost when fromJson
	 * runs again.
	 */
	public void setForceToken(long forceToken) {
		this.forceToken = forceToken;
	}

	public int getNoLimitGameCount() {
		return noLimitGameCount;
	}

	@Override
	public String toString() {
		return "AccountDetailResponse{" +
				"chipsStck=" + chipsStck +
				",level=" + level +
				",premiumChips=" + premiumChips +
				",timeduration=" + timeduration +
				",bonusCount=" + bonusCount +
				",isFirstGame=" + isFirstGame +
				",title=" + title +
				",levelEndSlab=" + levelEndSlab +
				",levelStartSlab=" + levelStartSlab +
				",noOfGamePlayed=" + noOfGamePlayed +
				",nextTitle=" + nextTitle +
				",rewardPoints=" + rewardPoints +
				",premiumEnabled=" + premiumEnabled +
				",timeCards=" + timeCards +
				",rewardMultiplier=" + rewardMultiplier +
				",rewardMeterExpiry=" + rewardMeterExpiry +
				",dayReturnCount=" + dayReturnCount +
				",isGamesPlayed=" + isGamesPlayed +
				",premiumNoLimitEnabled=" + premiumNoLimitEnabled +
				",tutorialEnabled=" + tutorialEnabled +
				",goldBal=" + goldBal +
				",forceToken=" + forceToken +
				",noLimitGameCount=" + noLimitGameCount +
				'}';
	}

	/**
	 * Adds each field under a key spelled like the field, after the base keys, and returns the
	 * object super.toJson supplied.
	 */
	@Override
	public MessageJson toJson() {
		final MessageJson json = super.toJson();
		json.put("chipsStck", chipsStck);
		json.put("level", level);
		json.put("premiumChips", premiumChips);
		json.put("timeduration", timeduration);
		json.put("bonusCount", bonusCount);
		json.put("isFirstGame", isFirstGame);
		json.put("title", title);
		json.put("levelEndSlab", levelEndSlab);
		json.put("levelStartSlab", levelStartSlab);
		json.put("noOfGamePlayed", noOfGamePlayed);
		json.put("nextTitle", nextTitle);
		json.put("rewardPoints", rewardPoints);
		json.put("premiumEnabled", premiumEnabled);
		json.put("timeCards", timeCards);
		json.put("rewardMultiplier", rewardMultiplier);
		json.put("rewardMeterExpiry", rewardMeterExpiry);
		json.put("dayReturnCount", dayReturnCount);
		json.put("isGamesPlayed", isGamesPlayed);
		json.put("premiumNoLimitEnabled", premiumNoLimitEnabled);
		json.put("tutorialEnabled", tutorialEnabled);
		json.put("goldBal", goldBal);
		json.put("forceToken", forceToken);
		json.put("noLimitGameCount", noLimitGameCount);

		return json;
	}

	/**
	 * The text is parsed once in AbstractMessage and once here; each assignment uses the getter
	 * that matches the field type, for example getLong for chipsStck and getFloat for
	 * rewardMultiplier.
	 */
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		final MessageJson messageJson = new MessageJson(json);
		chipsStck = messageJson.getLong("chipsStck");
		level = messageJson.getInt("level");
		premiumChips = messageJson.getLong("premiumChips");
		timeduration = messageJson.getLong("timeduration");
		bonusCount = messageJson.getInt("bonusCount");
		isFirstGame = messageJson.getBoolean("isFirstGame");
		title = messageJson.getString("title");
		levelEndSlab = messageJson.getInt("levelEndSlab");
		levelStartSlab = messageJson.getInt("levelStartSlab");
		noOfGamePlayed = messageJson.getInt("noOfGamePlayed");
		nextTitle = messageJson.getString("nextTitle");
		rewardPoints = messageJson.getLong("rewardPoints");
		premiumEnabled = messageJson.getBoolean("premiumEnabled");
		timeCards = messageJson.getInt("timeCards");
		rewardMultiplier = messageJson.getFloat("rewardMultiplier");
		rewardMeterExpiry = messageJson.getLong("rewardMeterExpiry");
		dayReturnCount = messageJson.getInt("dayReturnCount");
		isGamesPlayed = messageJson.getBoolean("isGamesPlayed");
		premiumNoLimitEnabled = messageJson.getBoolean("premiumNoLimitEnabled");
		tutorialEnabled = messageJson.getBoolean("tutorialEnabled");
		goldBal = messageJson.getLong("goldBal");
		forceToken = messageJson.getLong("forceToken");
		noLimitGameCount = messageJson.getInt("noLimitGameCount");

	}

}
