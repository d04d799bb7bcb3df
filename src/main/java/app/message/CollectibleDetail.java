/*
 * Carries collectible counters as a message: a target suit and target count, one counter per card
 * suit, an amount, gift, collect and send counters, and a nujSeen flag. load reads each value from
 * the JSON text after the base class has read its part, and toJson writes the same eleven keys
 * back in the same order on top of the base JSON. Every field has a getter except giftCount;
 * setters exist only for the four suit counters and the collect and send counts.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CollectibleDetail extends BaseMessage {

	public CollectibleDetail() {
		super(18874386, 0, 0);
	}

	private int targetSuit;
	private int targetCount;
	private int clubCount;
	private int diamondCount;
	private int heartCount;
	private int spadeCount;
	/**
	 * amount is the only long among these fields and uses the long accessors in both directions,
	 * so values beyond the int range survive a load and toJson round trip.
	 */
	private long amount;
	private int giftCount;
	private int collectCount;
	private int sendCount;
	private boolean nujSeen;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.targetSuit = json.getInt("targetSuit");
		this.targetCount = json.getInt("targetCount");
		this.clubCount = json.getInt("clubCount");
		this.diamondCount = json.getInt("diamondCount");
		this.heartCount = json.getInt("heartCount");
		this.spadeCount = json.getInt("spadeCount");
		this.amount = json.getLong("amount");
		this.giftCount = json.getInt("giftCount");
		this.collectCount = json.getInt("collectCount");
		this.sendCount = json.getInt("sendCount");

		// nujSeen is read as a boolean and written with putBoolean under the same key name.
		nujSeen = json.getBoolean("nujSeen");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("targetSuit", targetSuit);
		json.putInt("targetCount", targetCount);
		json.putInt("clubCount", clubCount);
		json.putInt("diamondCount", diamondCount);
		json.putInt("heartCount", heartCount);
		json.putInt("spadeCount", spadeCount);
		json.putLong("amount", amount);
		json.putInt("giftCount", giftCount);
		json.putInt("collectCount", collectCount);
		json.putInt("sendCount", sendCount);
		json.putBoolean("nujSeen", nujSeen);

		return json;
	}

	public long getAmount() {
		return amount;
	}

	public int getClubCount() {
		return clubCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public int getDiamondCount() {
		return diamondCount;
	}

	public int getHeartCount() {
		return heartCount;
	}

	public int getSendCount() {
		return sendCount;
	}

	public int getSpadeCount() {
		return spadeCount;
	}

	public int getTargetCount() {
		return targetCount;
	}

	public int getTargetSuit() {
		return targetSuit;
	}

	public boolean getNujSeen() {
		return nujSeen;
	}

	public void setClubCount(int clubCount) {
		this.clubCount = clubCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public void setDiamondCount(int diamondCount) {
		this.diamondCount = diamondCount;
	}

	public void setHeartCount(int heartCount) {
		this.heartCount = heartCount;
	}

	@Override
	public String toString() {
		// The label printed is CollectibleDtl, not the class name, so a text search of this output
		// has to use that label.
		return "CollectibleDtl{" + "targetSuit=" + targetSuit + "," + "targetCount=" + targetCount + "," + "clubCount="
				+ clubCount + "," + "diamondCount=" + diamondCount + "," + "heartCount=" + heartCount + ","
				+ "spadeCount=" + spadeCount + "," + "amount=" + amount + "," + "giftCount=" + giftCount + ","
				+ "collectCount=" + collectCount + "," + "sendCount=" + sendCount + "," + "nujSeen=" + nujSeen

				+ "}";
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

	public void setSpadeCount(int spadeCount) {
		this.spadeCount = spadeCount;
	}

}
