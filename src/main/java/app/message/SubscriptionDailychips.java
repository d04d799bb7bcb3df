/*
 * Carries seven fields: a long chip count, total and remaining day counts, two booleans,
 * loyalityPoints and a pack type. load reads each after BaseMessage.load, and toJson writes each
 * onto the base JSON under the same key. All seven fields have getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SubscriptionDailychips extends BaseMessage {

	private long chips;
	private int totalDays;
	/**
	 * Nothing here ties daysLeft to totalDays; load stores whatever ints the JSON holds.
	 */
	private int daysLeft;
	private boolean extendPack;
	/**
	 * load and toJson both spell the key loyalityPoints, so the JSON has to use that exact
	 * spelling.
	 */
	private int loyalityPoints;
	private boolean showAdhoc;
	private int packType;

	public SubscriptionDailychips() {
		// This is the only constructor, so the fields stay 0 or false until load runs.
		super(2097385, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		chips = jO.getLong("chips");
		totalDays = jO.getInt("totalDays");
		daysLeft = jO.getInt("daysLeft");
		extendPack = jO.getBoolean("extendPack");
		loyalityPoints = jO.getInt("loyalityPoints");
		showAdhoc = jO.getBoolean("showAdhoc");
		packType = jO.getInt("packType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("chips", chips);
		jO.putInt("totalDays", totalDays);
		jO.putInt("daysLeft", daysLeft);
		jO.putBoolean("extendPack", extendPack);
		jO.putInt("loyalityPoints", loyalityPoints);
		jO.putBoolean("showAdhoc", showAdhoc);
		jO.putInt("packType", packType);
		return jO;
	}

	public long getChips() {
		return chips;
	}

	public int getDaysLeft() {
		return daysLeft;
	}

	public int getLoyalityPoints() {
		return loyalityPoints;
	}

	public int getPackType() {
		return packType;
	}

	public int getTotalDays() {
		return totalDays;
	}

	public boolean isExtendPack() {
		return extendPack;
	}

	public boolean isShowAdhoc() {
		return showAdhoc;
	}

	@Override
    public String toString() {
       return "SubscriptionDailychips{"
            + "chips=" + chips
            + ",totalDays=" + totalDays
            + ",daysLeft=" + daysLeft
            + ",extendPack=" + extendPack
            + ",loyalityPoints=" + loyalityPoints
            + ",showAdhoc=" + showAdhoc
            + ",packType=" + packType
            + "}";
    }
}
