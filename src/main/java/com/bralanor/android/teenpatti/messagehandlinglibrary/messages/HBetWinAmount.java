/*
 * Reports a win-amount update. It carries a change flag, status points with their total and
 * maximum, a won amount and its maximum, a timer, a multiplier, first-win and max-win flags and a
 * custom tag. toJson writes every field after the parent's header, and fromJson reads them back
 * under the same keys. Several boolean fields are keyed with an "is" prefix that the field names
 * drop, so the keys, not the names, must be kept in step.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HBetWinAmount extends AbstractMessage {
	public HBetWinAmount() {
		super(4194347, 0, 0);
	}

	private boolean hBetWinAmountChng;
	private int statusPoints;
	private int totalStatusPoints;
	private long hWonAmt;
	private long hBetTimer;
	private double multiplier;
	private int maxStatusPts;
	private boolean firstHBetWin;
	private boolean maxWinReach;
	private String customTag;
	private long maxHWonAmt;

	public boolean isHBetWinAmountChng() {
		return hBetWinAmountChng;
	}

	public int getStatusPoints() {
		return statusPoints;
	}

	public int getTotalStatusPoints() {
		return totalStatusPoints;
	}

	public long getHWonAmt() {
		return hWonAmt;
	}

	public long getHBetTimer() {
		return hBetTimer;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public int getMaxStatusPts() {
		return maxStatusPts;
	}

	public boolean isFirstHBetWin() {
		return firstHBetWin;
	}

	public boolean isMaxWinReach() {
		return maxWinReach;
	}

	/**
	 * This is the only setter, so a caller can change the max-win flag after parsing and have
	 * toJson and toString show the new value.
	 */
	public void setMaxWinReach(boolean maxWinReach) {
		this.maxWinReach = maxWinReach;
	}

	public String getCustomTag() {
		return customTag;
	}

	public long getMaxHWonAmt() {
		return maxHWonAmt;
	}

	@Override public String toString() {
		return "HBetWinAmount{" +
				"isHBetWinAmountChng=" + hBetWinAmountChng +
				",statusPoints=" + statusPoints +
				",totalStatusPoints=" + totalStatusPoints +
				",hWonAmt=" + hWonAmt +
				",hBetTimer=" + hBetTimer +
				",multiplier=" + multiplier +
				",maxStatusPts=" + maxStatusPts +
				",isFirstHBetWin=" + firstHBetWin +
				",isMaxWinReach=" + maxWinReach +
				",customTag=" + customTag +
				",maxHWonAmt=" + maxHWonAmt +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		// The key "isHBetWinAmountChng" differs from the field name; fromJson reads the same key.
		messageJson.putValue("isHBetWinAmountChng", hBetWinAmountChng);
		messageJson.putValue("statusPoints", statusPoints);
		messageJson.putValue("totalStatusPoints", totalStatusPoints);
		messageJson.putValue("hWonAmt", hWonAmt);
		messageJson.putValue("hBetTimer", hBetTimer);
		// multiplier is a double on the wire and is read back with readDouble, unlike the int and
		// long fields around it.
		messageJson.putValue("multiplier", multiplier);
		messageJson.putValue("maxStatusPts", maxStatusPts);
		messageJson.putValue("isFirstHBetWin", firstHBetWin);
		messageJson.putValue("isMaxWinReach", maxWinReach);
		messageJson.putValue("customTag", customTag);
		messageJson.putValue("maxHWonAmt", maxHWonAmt);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		// Each value is looked up by key, so the order of these reads does not change the result.
		hBetWinAmountChng = messageJson.readBoolean("isHBetWinAmountChng");
		statusPoints = messageJson.readInt("statusPoints");
		totalStatusPoints = messageJson.readInt("totalStatusPoints");
		hWonAmt = messageJson.readLong("hWonAmt");
		hBetTimer = messageJson.readLong("hBetTimer");
		multiplier = messageJson.readDouble("multiplier");
		maxStatusPts = messageJson.readInt("maxStatusPts");
		firstHBetWin = messageJson.readBoolean("isFirstHBetWin");
		maxWinReach = messageJson.readBoolean("isMaxWinReach");
		customTag = messageJson.readString("customTag");
		maxHWonAmt = messageJson.readLong("maxHWonAmt");
	}
}
