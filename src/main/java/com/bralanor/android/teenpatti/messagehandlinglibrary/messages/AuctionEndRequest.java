/*
 * Sends the last sale price, the current price and a game id with code 2097366. The values are set
 * only through fromJson, and there are no getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionEndRequest extends AbstractMessage {
    /**
     * Both prices are floats, which hold about seven significant digits: 123456.78 is stored as
     * 123456.78125. Larger or finer prices lose digits.
     */
    private float lastPriceSold;
    private float price;
    private int gameId;

    public AuctionEndRequest() {
        super(2097366, 0, 0);
    }

    @Override
    public String toString() {
        return "AuctionEndRequest{lastPriceSold=" + this.lastPriceSold +
                ",price=" + this.price +
                ",gameId=" + this.gameId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("lastPriceSold", this.lastPriceSold);
        json.put("price", this.price);
        json.put("gameId", this.gameId);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        // getFloat matches the float fields, whereas AuctionCompensationPopup reads its prices
        // with getDouble.
        this.lastPriceSold = json.getFloat("lastPriceSold");
        this.price = json.getFloat("price");
        this.gameId = json.getInt("gameId");
    }
}
