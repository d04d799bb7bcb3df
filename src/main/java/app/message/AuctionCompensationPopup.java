/*
 * Maps seven auction values between JSON and a read-only message object: load lets the superclass
 * parse first, then re-parses the same string for these keys, and toJson appends them to the
 * superclass's object in the same order. A getter returns each field, and nothing in the class
 * assigns them except load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AuctionCompensationPopup extends BaseMessage {

	private int auctionId;
	private long auctionChips;
	private double price;
	private double lastPriceSold;
	private long compensationChips;
	private int productId;
	private int lastProductId;

	public AuctionCompensationPopup() {
		super(2097365, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		auctionId = jsonobj.getInt("auctionId");
		auctionChips = jsonobj.getLong("auctionChips");
		// price and lastPriceSold are doubles read with getDouble and written with putDouble, so
		// they keep full double precision in both directions.
		price = jsonobj.getDouble("price");
		lastPriceSold = jsonobj.getDouble("lastPriceSold");
		compensationChips = jsonobj.getLong("compensationChips");
		productId = jsonobj.getInt("productId");
		// The wire key is lastproductId with a lowercase p, unlike the field; toJson writes the
		// same spelling, so changing only one side would stop a written message from loading back
		// into this field.
		lastProductId = jsonobj.getInt("lastproductId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("auctionId", auctionId);
		obj.putLong("auctionChips", auctionChips);
		obj.putDouble("price", price);
		obj.putDouble("lastPriceSold", lastPriceSold);
		obj.putLong("compensationChips", compensationChips);
		obj.putInt("productId", productId);
		obj.putInt("lastproductId", lastProductId);
		return obj;
	}

	public long getAuctionChips() {
		return auctionChips;
	}

	public int getAuctionId() {
		return auctionId;
	}

	public long getCompensationChips() {
		return compensationChips;
	}

	public double getLastPriceSold() {
		return lastPriceSold;
	}

	public int getLastProductId() {
		return lastProductId;
	}

	public double getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	@Override
	public String toString() {
		return "AuctionCompensationPopup{auctionId=" + auctionId
				+ ",auctionChips=" + auctionChips + ",price=" + price
				+ ",lastPriceSold=" + lastPriceSold
				+ ",compensationChips=" + compensationChips + ",productId="
				+ productId + ",lastproductId=" + lastProductId + "}";
	}
}
