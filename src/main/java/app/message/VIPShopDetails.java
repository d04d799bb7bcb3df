/*
 * Describes one VIP shop deal as a message: chip type and amount, price, deal id, game, skinid,
 * discount, offer type, expiry, product and rate. load parses eleven keys after BaseMessage, and
 * toJson writes the same eleven keys after the base output. Getters expose eight of them; gameId,
 * skinid and expiryTime pass only through load, toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class VIPShopDetails extends BaseMessage {
	private int chipType;
	private long chips;
	/**
	 * price is a float. load reads it with getFloat, while toJson widens it to double for
	 * putDouble. A price of 1.99f widens to about 1.9900000095367432, so the written value can
	 * show more digits than the value that was read.
	 */
	private float price;
	private int vipdealId;
	private int gameId;
	private int skinid;
	private int discount;
	private int offerType;
	/**
	 * expiryTime is the only long besides chips; the remaining numbers are ints read with getInt.
	 */
	private long expiryTime;
	private int productId;
	private int rate;
	public VIPShopDetails() {
		super(2097298, 0, 0);
	}

	@Override
	public void load(String str) {
		super.load(str);
		JsonObject jsonobject = new JsonObject(str);
		chipType = jsonobject.getInt("chipType");
		chips = jsonobject.getLong("chips");
		price = jsonobject.getFloat("price");
		vipdealId = jsonobject.getInt("vipdealId");
		gameId = jsonobject.getInt("gameId");
		skinid = jsonobject.getInt("skinid");
		discount = jsonobject.getInt("discount");
		offerType = jsonobject.getInt("offerType");
		expiryTime = jsonobject.getLong("expiryTime");
		productId = jsonobject.getInt("productId");
		rate = jsonobject.getInt("rate");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jsonobject = super.toJson();
		jsonobject.putInt("chipType", chipType);
		jsonobject.putLong("chips", chips);
		// The float field is passed where a double is expected and is widened by Java before the
		// call.
		jsonobject.putDouble("price", price);
		jsonobject.putInt("vipdealId", vipdealId);
		jsonobject.putInt("gameId", gameId);
		jsonobject.putInt("skinid", skinid);
		jsonobject.putInt("discount", discount);
		jsonobject.putInt("offerType", offerType);
		jsonobject.putLong("expiryTime", expiryTime);
		jsonobject.putInt("productId", productId);
		jsonobject.putInt("rate", rate);
		return jsonobject;
	}

	public int getChipType() {
		return chipType;
	}

	public long getChips() {
		return chips;
	}

	public int getDiscount() {
		return discount;
	}

	public int getOfferType() {
		return offerType;
	}

	/**
	 * Returns the float as held, without the widening that toJson applies.
	 */
	public float getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	public int getRate() {
		return rate;
	}

	public int getVipdealId() {
		return vipdealId;
	}

	@Override
	public String toString() {
		return "VIPShopDetails{chipType=" + chipType + ",chips=" + chips + ",price=" + price + ",vipdealId="
				+ vipdealId + ",gameId=" + gameId + ",skinid=" + skinid + ",discount=" + discount + ",offerType="
				+ offerType + ",expiryTime=" + expiryTime + ",productId=" + productId + ",rate=" + rate + "}";
	}
}
