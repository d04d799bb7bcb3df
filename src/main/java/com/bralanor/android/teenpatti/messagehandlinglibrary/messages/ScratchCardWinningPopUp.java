/*
 * Describes a scratch card outcome: the chips won, two missed chip amounts, a maximum chip amount,
 * an auto-scratch time and a tier. The fields can only be read through getters, and only fromJson
 * sets them, after the parent has read its part of the same string. The chip amounts won and
 * missed are doubles while maxChips is a long, so each JSON read uses the getter that matches its
 * field's type.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCardWinningPopUp extends AbstractMessage {

	private double chipsWon;
	private double firstChipsMissed;
	private double secondChipsMissed;
	private long maxChips;
	/**
	 * This class gives autoScratchTime no unit. The value is passed through as a plain long, just
	 * as it is received.
	 */
	private long autoScratchTime;
	private int scratchCardTier;

	public ScratchCardWinningPopUp() {
		super(2097406, 0L, 0L);
	}

	public double getChipsWon() {
		return chipsWon;
	}

	public double getFirstChipsMissed() {
		return firstChipsMissed;
	}

	public double getSecondChipsMissed() {
		return secondChipsMissed;
	}

	public long getMaxChips() {
		return maxChips;
	}

	public long getAutoScratchTime() {
		return autoScratchTime;
	}

	public int getScratchCardTier() {
		return scratchCardTier;
	}
	
	@Override
	public String toString() {
		return "ScratchCardWinningPopUp{chipsWon=" + chipsWon
				+ ",firstChipsMissed=" + firstChipsMissed
				+ ",secondChipsMissed=" + secondChipsMissed + ",maxChips="
				+ maxChips + ",autoScratchTime=" + autoScratchTime + ",scratchCardTier=" + scratchCardTier + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("chipsWon", chipsWon);
		json.put("firstChipsMissed", firstChipsMissed);
		json.put("secondChipsMissed", secondChipsMissed);
		json.put("maxChips", maxChips);
		json.put("autoScratchTime", autoScratchTime);
		json.put("scratchCardTier", scratchCardTier);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		chipsWon = json.getDouble("chipsWon");
		firstChipsMissed = json.getDouble("firstChipsMissed");
		secondChipsMissed = json.getDouble("secondChipsMissed");
		// maxChips and autoScratchTime are read as longs and scratchCardTier as an int. These
		// reads must keep matching the types that toJson writes for each key.
		maxChips = json.getLong("maxChips");
		autoScratchTime = json.getLong("autoScratchTime");
		scratchCardTier = json.getInt("scratchCardTier");
	}

}
