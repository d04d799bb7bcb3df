/*
 * Describes one purchasable item. It holds the amounts already bought and still remaining, an item
 * id and price, two time values, a purchase cap, a chip quantity, a parent item id and the next
 * slab amount. toJson writes each field after the header, and fromJson reads them back by the same
 * keys. HighPriceSkuDetails carries a list of these.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HighPriceSku extends AbstractMessage {
	public HighPriceSku() {
		super(2097359, 0, 0);
	}

	private long purchasedAmt;
	private long remainingAmt;
	private int skuId;
	/**
	 * price is a float, written with putValue and read back with readFloat; the amounts are longs,
	 * so only the price can hold a fraction.
	 */
	private float price;
	private long timer;
	private long overAllTime;
	private long maxGooglePurchaseAmout;
	private long chipQuantity;
	private int parentSkuId;
	private long nextSlabAmt;

	public long getPurchasedAmt() {
		return purchasedAmt;
	}

	public long getRemainingAmt() {
		return remainingAmt;
	}

	public int getSkuId() {
		return skuId;
	}

	public float getPrice() {
		return price;
	}

	public long getTimer() {
		return timer;
	}

	public long getOverAllTime() {
		return overAllTime;
	}

	public long getMaxGooglePurchaseAmout() {
		return maxGooglePurchaseAmout;
	}

	public long getChipQuantity() {
		return chipQuantity;
	}

	public int getParentSkuId() {
		return parentSkuId;
	}

	public long getNextSlabAmt() {
		return nextSlabAmt;
	}

	@Override public String toString() {
		return "HighPriceSku{" +
				"purchasedAmt=" + purchasedAmt +
				",remainingAmt=" + remainingAmt +
				",SkuId=" + skuId +
				",price=" + price +
				",timer=" + timer +
				",overAllTime=" + overAllTime +
				",maxGooglePurchaseAmout=" + maxGooglePurchaseAmout +
				",chipQuantity=" + chipQuantity +
				",parentSkuId=" + parentSkuId +
				",nextSlabAmt=" + nextSlabAmt +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("purchasedAmt", purchasedAmt);
		messageJson.putValue("remainingAmt", remainingAmt);
		// skuId travels under "SkuId" with a capital S; fromJson and toString use the same
		// spelling, and a change here must be matched in both.
		messageJson.putValue("SkuId", skuId);
		messageJson.putValue("price", price);
		messageJson.putValue("timer", timer);
		messageJson.putValue("overAllTime", overAllTime);
		// The key keeps the field's spelling exactly, and it must stay identical to the key read
		// in fromJson.
		messageJson.putValue("maxGooglePurchaseAmout", maxGooglePurchaseAmout);
		messageJson.putValue("chipQuantity", chipQuantity);
		messageJson.putValue("parentSkuId", parentSkuId);
		messageJson.putValue("nextSlabAmt", nextSlabAmt);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		purchasedAmt = messageJson.readLong("purchasedAmt");
		remainingAmt = messageJson.readLong("remainingAmt");
		skuId = messageJson.readInt("SkuId");
		price = messageJson.readFloat("price");
		timer = messageJson.readLong("timer");
		overAllTime = messageJson.readLong("overAllTime");
		maxGooglePurchaseAmout = messageJson.readLong("maxGooglePurchaseAmout");
		chipQuantity = messageJson.readLong("chipQuantity");
		parentSkuId = messageJson.readInt("parentSkuId");
		// Reads are by key, so these lines need not follow the write order in toJson.
		nextSlabAmt = messageJson.readLong("nextSlabAmt");
	}
}
