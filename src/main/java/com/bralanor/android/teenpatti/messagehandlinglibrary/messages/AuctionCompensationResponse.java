/*
 * Carries one auction's id, product id and chip amount with code 2097370. It is parsed on its own
 * by fromJson and is also the declared element type of AuctionCompensationResponseList.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionCompensationResponse extends AbstractMessage {
    /**
     * auctionId is serialized and printed but has no getter, so callers can read only productId
     * and compensationChips.
     */
    private int auctionId;
    private int productId;
    /**
     * A long, matching getLong in fromJson and the long chip fields of AuctionCompensationPopup.
     */
    private long compensationChips;

    public AuctionCompensationResponse() {
        super(2097370, 0, 0);
    }

    public int getProductId() {
        return this.productId;
    }

    public long getCompensationChips() {
        return this.compensationChips;
    }

    @Override
    public String toString() {
        return "AuctionCompensationResponse{auctionId=" + this.auctionId +
                ",productId=" + this.productId +
                ",compensationChips=" + this.compensationChips +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("auctionId", this.auctionId);
        json.put("productId", this.productId);
        json.put("compensationChips", this.compensationChips);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.auctionId = json.getInt("auctionId");
        this.productId = json.getInt("productId");
        this.compensationChips = json.getLong("compensationChips");
    }
}
