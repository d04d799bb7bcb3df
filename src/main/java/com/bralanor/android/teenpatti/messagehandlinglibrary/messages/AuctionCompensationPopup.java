/*
 * Carries an auction id, auction chips, current and last sale prices, compensation chips and two
 * product ids, as a message with code 2097365. All seven fields are filled only by fromJson and
 * exposed through getters, and toJson writes them back under the same keys. Chip counts are longs
 * and prices are doubles, and each is read with the getter of its own type.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionCompensationPopup extends AbstractMessage {
    private int auctionId;
    private long auctionChips;
    /**
     * Prices are doubles, which store most decimal amounts only approximately: 0.1 + 0.2 gives
     * 0.30000000000000004. Compare them with a tolerance rather than ==.
     */
    private double price;
    private double lastPriceSold;
    private long compensationChips;
    private int productId;
    /**
     * The lower-case p in lastproductId is also the JSON key. Recapitalising it in toJson or
     * fromJson alone would stop the value from round-tripping.
     */
    private int lastproductId;

    public AuctionCompensationPopup() {
        super(2097365, 0, 0);
    }

    public int getAuctionId() {
        return this.auctionId;
    }

    public long getAuctionChips() {
        return this.auctionChips;
    }

    public double getPrice() {
        return this.price;
    }

    public double getLastPriceSold() {
        return this.lastPriceSold;
    }

    public long getCompensationChips() {
        return this.compensationChips;
    }

    public int getProductId() {
        return this.productId;
    }

    public int getLastproductId() {
        return this.lastproductId;
    }

    @Override
    public String toString() {
        return "AuctionCompensationPopup{auctionId=" + this.auctionId +
                ",auctionChips=" + this.auctionChips +
                ",price=" + this.price +
                ",lastPriceSold=" + this.lastPriceSold +
                ",compensationChips=" + this.compensationChips +
                ",productId=" + this.productId +
                ",lastproductId=" + this.lastproductId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("auctionId", this.auctionId);
        json.put("auctionChips", this.auctionChips);
        json.put("price", this.price);
        json.put("lastPriceSold", this.lastPriceSold);
        json.put("compensationChips", this.compensationChips);
        json.put("productId", this.productId);
        json.put("lastproductId", this.lastproductId);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.auctionId = json.getInt("auctionId");
        this.auctionChips = json.getLong("auctionChips");
        // getDouble matches the double fields. A float reader would keep only about seven
        // significant digits.
        this.price = json.getDouble("price");
        this.lastPriceSold = json.getDouble("lastPriceSold");
        this.compensationChips = json.getLong("compensationChips");
        this.productId = json.getInt("productId");
        this.lastproductId = json.getInt("lastproductId");
    }
}
