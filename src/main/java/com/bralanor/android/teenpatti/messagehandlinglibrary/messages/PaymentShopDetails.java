/*
 * Holds one payment-shop offer, rebuilt from a JSON payload by fromJson and written back by toJson
 * under the same keys, so a round trip keeps every field. The only constructor sets the fixed
 * message type id, so an instance gets its values solely from fromJson. Both serialisation methods
 * call the base class first, so its entries share the JSON object with the fields below.
 * PaymentShopResponse carries a list of these.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentShopDetails extends AbstractMessage {
	private int chipType;
	private long chips;
	private float price;
	private int offerType;
	private double offerPrice;
	private int productId;
	private int gameId;
	/**
	 * gameId, paymentSkinType, partnerId and comboPack have no getter, so outside this class they
	 * are seen only through toJson and toString.
	 */
	private int paymentSkinType;
	private int discount;
	private String partnerId;
	private int statusPoints;
	private boolean comboPack;
	private int tabId;

	public PaymentShopDetails() {
		// The two zeros fill the slots that the request classes' full constructors use for toId
		// and fromId.
		super(2097233, 0, 0);
	}

	public int getChipType() {
		return this.chipType;
	}

	public long getChips() {
		return this.chips;
	}

	public float getPrice() {
		return this.price;
	}

	public int getOfferType() {
		return this.offerType;
	}

	public double getOfferPrice() {
		return this.offerPrice;
	}

	public int getProductId() {
		return this.productId;
	}

	public int getDiscount() {
		return this.discount;
	}

	public int getStatusPoints() {
		return this.statusPoints;
	}

	public int getTabId() {
		return this.tabId;
	}

	@Override
	public String toString() {
		return "PaymentShopDetails{" + "chipType=" + this.chipType + "," + "chips=" + this.chips + "," + "price=" + this.price + "," + "offerType=" + this.offerType + "," + "offerPrice=" + this.offerPrice + "," + "productId=" + this.productId + "," + "gameId=" + this.gameId + "," + "paymentSkinType=" + this.paymentSkinType + "," + "discount=" + this.discount + "," + "partnerId=" + this.partnerId + "," + "statusPoints=" + this.statusPoints + "," + "comboPack=" + this.comboPack + "," + "tabId=" + this.tabId + "}";
	}

	@Override
	public MessageJson toJson() {
		// Adds to the JSON the base class built. Each key here must stay identical to the one
		// fromJson reads, or that field does not survive the round trip.
		MessageJson json = super.toJson();
		json.put("chipType", this.chipType);
		json.put("chips", this.chips);
		json.put("price", this.price);
		json.put("offerType", this.offerType);
		json.put("offerPrice", this.offerPrice);
		json.put("productId", this.productId);
		json.put("gameId", this.gameId);
		json.put("paymentSkinType", this.paymentSkinType);
		json.put("discount", this.discount);
		json.put("partnerId", this.partnerId);
		json.put("statusPoints", this.statusPoints);
		json.put("comboPack", this.comboPack);
		json.put("tabId", this.tabId);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// The base call has already consumed the string, so it is parsed a second time here to
		// read this class's own keys. Each getter matches its field's type: chips uses getLong,
		// price uses getFloat and offerPrice uses getDouble.
		MessageJson messageJson = new MessageJson(json);
		this.chipType = messageJson.getInt("chipType");
		this.chips = messageJson.getLong("chips");
		this.price = messageJson.getFloat("price");
		this.offerType = messageJson.getInt("offerType");
		this.offerPrice = messageJson.getDouble("offerPrice");
		this.productId = messageJson.getInt("productId");
		this.gameId = messageJson.getInt("gameId");
		this.paymentSkinType = messageJson.getInt("paymentSkinType");
		this.discount = messageJson.getInt("discount");
		this.partnerId = messageJson.getString("partnerId");
		this.statusPoints = messageJson.getInt("statusPoints");
		this.comboPack = messageJson.getBoolean("comboPack");
		this.tabId = messageJson.getInt("tabId");
	}
}
