/*
 * Carries eight fields: two chip totals, a seller flag, two counts, a step multiplier, a long
 * amount and an image name string. load reads each field after BaseMessage.load, and toJson writes
 * each onto the base JSON under the same key. Six fields have getters; stepMultiplier and rndAmt
 * travel only in the JSON and appear in toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GiftChips extends BaseMessage {

	private long minimumChips;
	private long totalChips;
	private boolean sellerStatus;
	private int giftChipCnt;
	private int totalCnt;
	private int stepMultiplier;
	private long rndAmt;
	private String bankInfoImg;

	public GiftChips() {
		// This is the only constructor, so every field keeps its default (0, false or null) until
		// load fills it.
		super(2097354, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		minimumChips = jO.getLong("minimumChips");
		totalChips = jO.getLong("totalChips");
		// sellerStatus is the only boolean here, so it alone goes through getBoolean and
		// putBoolean.
		sellerStatus = jO.getBoolean("sellerStatus");
		giftChipCnt = jO.getInt("giftChipCnt");
		totalCnt = jO.getInt("totalCnt");
		stepMultiplier = jO.getInt("stepMultiplier");
		rndAmt = jO.getLong("rndAmt");
		bankInfoImg = jO.getString("bankInfoImg");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("minimumChips", minimumChips);
		jO.putLong("totalChips", totalChips);
		jO.putBoolean("sellerStatus", sellerStatus);
		jO.putInt("giftChipCnt", giftChipCnt);
		jO.putInt("totalCnt", totalCnt);
		jO.putInt("stepMultiplier", stepMultiplier);
		jO.putLong("rndAmt", rndAmt);
		jO.put("bankInfoImg", bankInfoImg);
		return jO;
	}

	public String getBankInfoImg() {
		return bankInfoImg;
	}

	public int getGiftChipCnt() {
		return giftChipCnt;
	}

	public long getMinimumChips() {
		return minimumChips;
	}

	public long getTotalChips() {
		return totalChips;
	}

	public int getTotalCnt() {
		return totalCnt;
	}

	public boolean isSellerStatus() {
		return sellerStatus;
	}

	@Override
    public String toString() {
       return "GiftChips{"
            + "minimumChips=" + minimumChips
            + ",totalChips=" + totalChips
            + ",sellerStatus=" + sellerStatus
            + ",giftChipCnt=" + giftChipCnt
            + ",totalCnt=" + totalCnt
            + ",stepMultiplier=" + stepMultiplier
            + ",rndAmt=" + rndAmt
            + ",bankInfoImg=" + bankInfoImg
            + "}";
    }
}
