/*
 * Carries sixteen values: ints, longs, doubles and the string partnerId. fromJson fills them from
 * a JSON string, and toJson writes them back on top of the base message fields under keys equal to
 * the field names. Getters exist only for price, productId, cyroLiaChips, displayItem,
 * compensationChips and duration. compensationChips alone has a setter, so a caller can change
 * that one value before calling toJson again.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentAuctionShopDetail extends AbstractMessage {
    private int chipType;
    /**
     * chips is a long while chipType is an int; fromJson reads each with the matching typed
     * getter, so changing a field's Java type means changing its getX call in fromJson too.
     */
    private long chips;
    /**
     * price, exchangeRate and displayItem are doubles, written with put and read back with
     * getDouble, so they keep double precision through the JSON round trip methods here.
     */
    private double price;
    private int productId;
    private int gameId;
    private int paymentSkinType;
    private String partnerId;
    private int statusPoints;
    private int channelId;
    private long startTime;
    private long endTime;
    private long cyroLiaChips;
    private double exchangeRate;
    private double displayItem;
    private long compensationChips;
    private long duration;

    public PaymentAuctionShopDetail() {
        super(2097364, 0, 0);
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public long getCyroLiaChips() {
        return cyroLiaChips;
    }

    public double getDisplayItem() {
        return displayItem;
    }

    public long getCompensationChips() {
        return compensationChips;
    }

    /**
     * This is the class's only setter; the value set here is what the next toJson call writes
     * under "compensationChips".
     */
    public void setCompensationChips(long compensationChips) {
        this.compensationChips = compensationChips;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "PaymentAuctionShopDetail{" +
                "chipType=" + chipType +
                ",chips=" + chips +
                ",price=" + price +
                ",productId=" + productId +
                ",gameId=" + gameId +
                ",paymentSkinType=" + paymentSkinType +
                ",partnerId=" + partnerId +
                ",statusPoints=" + statusPoints +
                ",channelId=" + channelId +
                ",startTime=" + startTime +
                ",endTime=" + endTime +
                ",cyroLiaChips=" + cyroLiaChips +
                ",exchangeRate=" + exchangeRate +
                ",displayItem=" + displayItem +
                ",compensationChips=" + compensationChips +
                ",duration=" + duration +
                '}';
    }

    @Override
    public MessageJson toJson() {
        // Keys follow the field order after the base fields, but fromJson does not rely on that
        // order, because it looks each value up by its key name.
        MessageJson messageJson = super.toJson();
        messageJson.put("chipType", chipType);
        messageJson.put("chips", chips);
        messageJson.put("price", price);
        messageJson.put("productId", productId);
        messageJson.put("gameId", gameId);
        messageJson.put("paymentSkinType", paymentSkinType);
        messageJson.put("partnerId", partnerId);
        messageJson.put("statusPoints", statusPoints);
        messageJson.put("channelId", channelId);
        messageJson.put("startTime", startTime);
        messageJson.put("endTime", endTime);
        messageJson.put("cyroLiaChips", cyroLiaChips);
        messageJson.put("exchangeRate", exchangeRate);
        messageJson.put("displayItem", displayItem);
        messageJson.put("compensationChips", compensationChips);
        messageJson.put("duration", duration);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // The string is parsed once by the base class and again here, and each field is then taken
        // by its own key. An added field therefore needs both a put in toJson and a matching get
        // here.
        MessageJson messageJson = new MessageJson(string);
        chipType = messageJson.getInt("chipType");
        chips = messageJson.getLong("chips");
        price = messageJson.getDouble("price");
        productId = messageJson.getInt("productId");
        gameId = messageJson.getInt("gameId");
        paymentSkinType = messageJson.getInt("paymentSkinType");
        partnerId = messageJson.getString("partnerId");
        statusPoints = messageJson.getInt("statusPoints");
        channelId = messageJson.getInt("channelId");
        startTime = messageJson.getLong("startTime");
        endTime = messageJson.getLong("endTime");
        cyroLiaChips = messageJson.getLong("cyroLiaChips");
        exchangeRate = messageJson.getDouble("exchangeRate");
        displayItem = messageJson.getDouble("displayItem");
        compensationChips = messageJson.getLong("compensationChips");
        duration = messageJson.getLong("duration");
    }
}
