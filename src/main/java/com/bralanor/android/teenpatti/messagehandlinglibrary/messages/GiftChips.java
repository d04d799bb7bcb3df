/*
 * Carries a gift-chips payload of chip totals, counts, a seller flag and an image string on top of
 * the header that AbstractMessage handles. toJson starts from the parent's JSON and adds each
 * field under a fixed key. fromJson lets the parent read its part of the same string, then parses
 * that string again for these fields. The keys in both methods must match for a round trip to keep
 * every value.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GiftChips extends AbstractMessage {
	public GiftChips() {
		// The default constructor fixes the message id and leaves receiver and sender at zero;
		// fromJson fills in everything else.
		super(2097354, 0, 0);
	}

	private long minimumChips;
	private long totalChips;
	private boolean sellerStatus;
	private int giftChipCnt;
	private int totalCnt;
	private int stepMultiplier;
	private long randomAmount;
	private String bankInfoImg;

	public long getMinimumChips() {
		return minimumChips;
	}

	public long getTotalChips() {
		return totalChips;
	}

	public boolean isSellerStatus() {
		return sellerStatus;
	}

	public int getGiftChipCnt() {
		return giftChipCnt;
	}

	public int getTotalCnt() {
		return totalCnt;
	}

	public String getBankInfoImg() {
		return bankInfoImg;
	}

	@Override public String toString() {
		return "GiftChips{" +
				"minimumChips=" + minimumChips +
				",totalChips=" + totalChips +
				",sellerStatus=" + sellerStatus +
				",giftChipCnt=" + giftChipCnt +
				",totalCnt=" + totalCnt +
				",stepMultiplier=" + stepMultiplier +
				",rndAmt=" + randomAmount +
				",bankInfoImg=" + bankInfoImg +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("minimumChips", minimumChips);
		messageJson.putValue("totalChips", totalChips);
		messageJson.putValue("sellerStatus", sellerStatus);
		messageJson.putValue("giftChipCnt", giftChipCnt);
		messageJson.putValue("totalCnt", totalCnt);
		messageJson.putValue("stepMultiplier", stepMultiplier);
		// randomAmount travels under the short key "rndAmt", the same key that fromJson reads and
		// toString prints, not under the field's own name.
		messageJson.putValue("rndAmt", randomAmount);
		messageJson.putValue("bankInfoImg", bankInfoImg);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		// The parent call comes first so the header fields are restored; this method then parses
		// the whole string again instead of reusing a parsed object.
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		minimumChips = messageJson.readLong("minimumChips");
		totalChips = messageJson.readLong("totalChips");
		sellerStatus = messageJson.readBoolean("sellerStatus");
		giftChipCnt = messageJson.readInt("giftChipCnt");
		totalCnt = messageJson.readInt("totalCnt");
		stepMultiplier = messageJson.readInt("stepMultiplier");
		randomAmount = messageJson.readLong("rndAmt");
		bankInfoImg = messageJson.readString("bankInfoImg");
	}
}
