/*
 * Holds ten numeric values, amounts, two ids, a price and two time values, in a message filled
 * only by load: the superclass parses first, then each of the ten keys is read into its field, and
 * toJson writes them back in the same order under the same keys. A getter returns each field
 * unchanged.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class HighPriceSku extends BaseMessage {

	private long purchasedAmt;
	private long remainingAmt;
	private int SkuId;
	private float price;
	private long timer;
	private long overAllTime;
	private long maxGooglePurchaseAmout;
	private long chipQuantity;
	private int parentSkuId;
	private long nextSlabAmt;

	public HighPriceSku() {
		super(2097359, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		purchasedAmt = jsonobj.getLong("purchasedAmt");
		remainingAmt = jsonobj.getLong("remainingAmt");
		SkuId = jsonobj.getInt("SkuId");
		// price is a float read with getFloat but written with putDouble, so it is widened to
		// double on output and narrowed back on the next load; for example 4.99f goes out as about
		// 4.989999771118164.
		price = jsonobj.getFloat("price");
		timer = jsonobj.getLong("timer");
		overAllTime = jsonobj.getLong("overAllTime");
		// The key keeps the exact spelling maxGooglePurchaseAmout that toJson writes; the getter
		// getMaxGooglePurchaseAmount returns this same field despite its different spelling.
		maxGooglePurchaseAmout = jsonobj.getLong("maxGooglePurchaseAmout");
		chipQuantity = jsonobj.getLong("chipQuantity");
		parentSkuId = jsonobj.getInt("parentSkuId");
		nextSlabAmt = jsonobj.getLong("nextSlabAmt");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putLong("purchasedAmt", purchasedAmt);
		obj.putLong("remainingAmt", remainingAmt);
		obj.putInt("SkuId", SkuId);
		obj.putDouble("price", price);
		obj.putLong("timer", timer);
		obj.putLong("overAllTime", overAllTime);
		obj.putLong("maxGooglePurchaseAmout", maxGooglePurchaseAmout);
		obj.putLong("chipQuantity", chipQuantity);
		obj.putInt("parentSkuId", parentSkuId);
		obj.putLong("nextSlabAmt", nextSlabAmt);
		return obj;
	}

	public long getChipQuantity() {
		return chipQuantity;
	}

	public long getMaxGooglePurchaseAmount() {
		return maxGooglePurchaseAmout;
	}

	public long getNextSlabAmt() {
		return nextSlabAmt;
	}

	public long getOverAllTime() {
		return overAllTime;
	}

	public int getParentSkuId() {
		return parentSkuId;
	}

	public float getPrice() {
		return price;
	}

	public long getPurchasedAmt() {
		return purchasedAmt;
	}

	public long getRemainingAmt() {
		return remainingAmt;
	}

	public int getSkuId() {
		return SkuId;
	}

	public long getTimer() {
		return timer;
	}

	@Override
	public String toString() {
		return "HighPriceSku{purchasedAmt=" + this.purchasedAmt
				+ ",remainingAmt=" + this.remainingAmt + ",SkuId=" + this.SkuId
				+ ",price=" + this.price + ",timer=" + this.timer
				+ ",overAllTime=" + this.overAllTime
				+ ",maxGooglePurchaseAmout=" + this.maxGooglePurchaseAmout
				+ ",chipQuantity=" + this.chipQuantity + ",parentSkuId="
				+ this.parentSkuId + ",nextSlabAmt=" + this.nextSlabAmt + "}";
	}
}
