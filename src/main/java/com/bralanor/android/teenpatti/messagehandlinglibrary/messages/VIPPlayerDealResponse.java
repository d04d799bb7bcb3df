/*
 * Holds a VIP deal offer as a message: ids, purchase and total amounts, chip counts, a purchase
 * limit, an expiry value and shop price data, eleven fields in all. The class has only a no-arg
 * constructor and getters, so fromJson is the one path that fills the fields. toJson writes the
 * same eleven keys on top of the superclass's object. The key names in toJson and fromJson must
 * stay identical for a round trip to restore each field.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VIPPlayerDealResponse extends AbstractMessage {

	/**
	 * Ints and longs are kept apart here, and fromJson reads each field with the matching getInt
	 * or getLong. Changing a field's type therefore means changing its fromJson line as well.
	 */
	private int vipId;
	private long purchaseAmt;
	private long totalAmt;
	private long chips;
	private long totalChips;
	private int maxPurchase;
	private long vipDealExpiry;
	private int productId;
	private int shopPrice;
	private long shopChips;
	private long extraChips;


	public VIPPlayerDealResponse() {
		super(2097301,0,0);
	}

	public int getVipId(){
		return vipId;
	}
	public long getPurchaseAmt(){
		return purchaseAmt;
	}
	public long getTotalAmt(){
		return totalAmt;
	}
	public long getTotalChips(){
		return totalChips;
	}
	public int getMaxPurchase(){
		return maxPurchase;
	}
	public long getVipDealExpiry(){
		return vipDealExpiry;
	}
	public int getProductId(){
		return productId;
	}
	public int getShopPrice(){
		return shopPrice;
	}
	public long getShopChips(){
		return shopChips;
	}
	public long getExtraChips(){
		return extraChips;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists all eleven fields, including chips, which has no getter and is otherwise reachable
		// only through toJson.
		builder.append("VIPPlayerDealResponse{vipId=").append(vipId).append(",purchaseAmt=").append(purchaseAmt).append(",totalAmt=").append(totalAmt)
				.append(",chips=").append(chips).append(",totalChips=").append(totalChips).append(",maxPurchase=").append(maxPurchase)
				.append(",vipDealExpiry=").append(vipDealExpiry).append(",productId=").append(productId).append(",shopPrice=").append(shopPrice)
				.append(",shopChips=").append(shopChips).append(",extraChips=").append(extraChips).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("vipId",vipId);
		json.put("purchaseAmt",purchaseAmt);
		json.put("totalAmt",totalAmt);
		json.put("chips",chips);
		json.put("totalChips",totalChips);
		json.put("maxPurchase",maxPurchase);
		json.put("vipDealExpiry",vipDealExpiry);
		json.put("productId",productId);
		json.put("shopPrice",shopPrice);
		json.put("shopChips",shopChips);
		json.put("extraChips",extraChips);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		// The superclass parses its part of the string first. A second MessageJson over the same
		// text then supplies this class's keys.
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		vipId = json.getInt("vipId");
		purchaseAmt = json.getLong("purchaseAmt");
		totalAmt = json.getLong("totalAmt");
		chips = json.getLong("chips");
		totalChips = json.getLong("totalChips");
		maxPurchase = json.getInt("maxPurchase");
		vipDealExpiry = json.getLong("vipDealExpiry");
		productId = json.getInt("productId");
		shopPrice = json.getInt("shopPrice");
		shopChips = json.getLong("shopChips");
		extraChips = json.getLong("extraChips");
	}
}
