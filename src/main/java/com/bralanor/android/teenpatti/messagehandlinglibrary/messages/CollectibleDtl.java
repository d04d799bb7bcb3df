/*
 * Holds a target suit and count, a count for each of the four suits, an amount, gift, collect and
 * send counts, and a seen flag. fromJson fills all eleven fields from JSON, and toJson writes them
 * back under keys equal to the field names, so a round trip keeps every value. Setters exist only
 * for the four suit counts and the collect and send counts, which lets a caller change those
 * values before toJson writes them again.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CollectibleDtl extends AbstractMessage {
	/**
	 * targetSuit is stored as a plain int with no range check, and targetCount is stored the same
	 * way.
	 */
	private int targetSuit;
	private int targetCount;
	/**
	 * The four suit counts are declared together, and each has its own JSON key and setter.
	 */
	private int clubCount, diamondCount, heartCount, spadeCount;
	/**
	 * amount is the only long in this class and is read with getLong, so a value past the int
	 * range keeps its value.
	 */
	private long amount;
	private int giftCount;
	private int collectCount;
	private int sendCount;
	private boolean nujSeen;
	
	public CollectibleDtl() {
		super(18874386, 0L, 0L);
	}

	public int getTargetSuit() {
		return targetSuit;
	}

	public int getTargetCount() {
		return targetCount;
	}

	public int getClubCount() {
		return clubCount;
	}

	/**
	 * A setter changes only the value held in this object; the new value appears in JSON only when
	 * toJson is next called.
	 */
	public void setClubCount(int clubCount) {
		this.clubCount = clubCount;
	}

	public int getDiamondCount() {
		return diamondCount;
	}

	public void setDiamondCount(int diamondCount) {
		this.diamondCount = diamondCount;
	}

	public int getHeartCount() {
		return heartCount;
	}

	public void setHeartCount(int heartCount) {
		this.heartCount = heartCount;
	}

	public int getSpadeCount() {
		return spadeCount;
	}

	public void setSpadeCount(int spadeCount) {
		this.spadeCount = spadeCount;
	}

	public long getAmount() {
		return amount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getSendCount() {
		return sendCount;
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

	public boolean isNujSeen() {
		return nujSeen;
	}

	@Override
	public String toString() {
		return "CollectibleDtl{" +
				"targetSuit=" + targetSuit +
				",targetCount=" + targetCount +
				",clubCount=" + clubCount +
				",diamondCount=" + diamondCount +
				",heartCount=" + heartCount +
				",spadeCount=" + spadeCount +
				",amount=" + amount +
				",giftCount=" + giftCount +
				",collectCount=" + collectCount +
				",sendCount=" + sendCount +
				",nujSeen=" + nujSeen +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("targetSuit", targetSuit);
		json.put("targetCount", targetCount);
		json.put("clubCount", clubCount);
		json.put("diamondCount", diamondCount);
		json.put("heartCount", heartCount);
		json.put("spadeCount", spadeCount);
		json.put("amount", amount);
		json.put("giftCount", giftCount);
		json.put("collectCount", collectCount);
		json.put("sendCount", sendCount);
		// nujSeen is written as a boolean and read back with getBoolean under the same key.
		json.put("nujSeen", nujSeen);
		return json;
	}

	@Override
	public void fromJson(String json) {
		// The superclass parses the string for its own fields first, and all eleven fields are
		// then read from a second parse of the same string.
		super.fromJson(json);
		MessageJson jsonObject = new MessageJson(json);

		targetSuit = jsonObject.getInt("targetSuit");
		targetCount = jsonObject.getInt("targetCount");
		clubCount = jsonObject.getInt("clubCount");
		diamondCount = jsonObject.getInt("diamondCount");
		heartCount = jsonObject.getInt("heartCount");
		spadeCount = jsonObject.getInt("spadeCount");
		amount = jsonObject.getLong("amount");
		giftCount = jsonObject.getInt("giftCount");
		collectCount = jsonObject.getInt("collectCount");
		sendCount = jsonObject.getInt("sendCount");
		nujSeen = jsonObject.getBoolean("nujSeen");
	}
}
