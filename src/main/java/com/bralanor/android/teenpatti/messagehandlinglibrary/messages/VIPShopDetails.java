/*
 * Describes one VIP shop offer with eleven fields: chip type and amount, a float price, deal, game
 * and skin ids, a discount, an offer type, an expiry time, a product id and a rate. It is a full
 * message in its own right, and VIPShopResponse holds a list of these. toJson and fromJson use
 * identical keys, so an instance survives a round trip except for the precision of price.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VIPShopDetails extends AbstractMessage {

	private int chipType;
	private long chips;
	private float price;
	private int vipdealId;
	private int gameId;
	private int skinid;
	private int discount;
	private int offerType;
	private long expiryTime;
	private int productId;
	private int rate;


	public VIPShopDetails() {
		super(2097298,0,0);
	}

	public int getChipType(){
		return chipType;
	}
	public long getChips(){
		return chips;
	}
	public float getPrice(){
		return price;
	}
	public int getVipdealId(){
		return vipdealId;
	}
	public int getDiscount(){
		return discount;
	}
	public int getOfferType(){
		return offerType;
	}
	public int getProductId(){
		return productId;
	}
	public int getRate(){
		return rate;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VIPShopDetails{chipType=").append(chipType).append(",chips=").append(chips).append(",price=").append(price)
				.append(",vipdealId=").append(vipdealId).append(",gameId=").append(gameId).append(",skinid=").append(skinid)
				.append(",discount=").append(discount).append(",offerType=").append(offerType).append(",expiryTime=").append(expiryTime)
				.append(",productId=").append(productId).append(",rate=").append(rate).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("chipType",chipType);
		json.put("chips",chips);
		json.put("price",price);
		json.put("vipdealId",vipdealId);
		json.put("gameId",gameId);
		json.put("skinid",skinid);
		json.put("discount",discount);
		json.put("offerType",offerType);
		json.put("expiryTime",expiryTime);
		json.put("productId",productId);
		json.put("rate",rate);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		chipType = json.getInt("chipType");
		chips = json.getLong("chips");
		// The JSON number is read as a double and narrowed to float, which keeps about seven
		// significant digits. For example, 99.99 becomes 99.99f, which widens back to
		// 99.98999786376953.
		price = (float) json.getDouble("price");
		vipdealId = json.getInt("vipdealId");
		// gameId, skinid and expiryTime have no getters. They are set here and seen only through
		// toJson and toString.
		gameId = json.getInt("gameId");
		skinid = json.getInt("skinid");
		discount = json.getInt("discount");
		offerType = json.getInt("offerType");
		expiryTime = json.getLong("expiryTime");
		productId = json.getInt("productId");
		rate = json.getInt("rate");
	}
}
