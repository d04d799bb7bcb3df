/*
 * Holds one shop offer's chip, price, time and compensation values as a message. load lets
 * BaseMessage read the text, then parses sixteen keys from the same JSON into int, long, double
 * and String fields; toJson writes those sixteen keys with matching typed putters after the base
 * output. Getters expose part of the fields, and setCompensationChips is the only setter, so
 * compensationChips is the one value a caller can change between load and toJson.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PaymentAuctionShopDetail extends BaseMessage {
    private int chipType;
    private long chips;
    /**
     * price, exchangeRate and displayItem are doubles, read with getDouble and written with
     * putDouble, so fractional values such as 4.99 stay as doubles on both sides.
     */
    private double price;
    private int productId;
    private int gameId;
    private int paymentSkinType;
    /**
     * partnerId is the only String field; it is read with getString and written with plain put.
     */
    private String partnerId;
    private int statusPoints;
    private int channelId;
    /**
     * startTime, endTime and duration are separate longs; nothing here derives one from the
     * others, so each must be set under its own key.
     */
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

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // Keys are looked up by name, so their order in the JSON text does not matter; only the
        // names must match those written by toJson.
        chipType = jsonobject.getInt("chipType");
        chips = jsonobject.getLong("chips");
        price = jsonobject.getDouble("price");
        productId = jsonobject.getInt("productId");
        gameId = jsonobject.getInt("gameId");
        paymentSkinType = jsonobject.getInt("paymentSkinType");
        partnerId = jsonobject.getString("partnerId");
        statusPoints = jsonobject.getInt("statusPoints");
        channelId = jsonobject.getInt("channelId");
        startTime = jsonobject.getLong("startTime");
        endTime = jsonobject.getLong("endTime");
        cyroLiaChips = jsonobject.getLong("cyroLiaChips");
        exchangeRate = jsonobject.getDouble("exchangeRate");
        displayItem = jsonobject.getDouble("displayItem");
        compensationChips = jsonobject.getLong("compensationChips");
        duration = jsonobject.getLong("duration");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putInt("chipType", chipType);
        jsonobject.putLong("chips", chips);
        jsonobject.putDouble("price", price);
        jsonobject.putInt("productId", productId);
        jsonobject.putInt("gameId", gameId);
        jsonobject.putInt("paymentSkinType", paymentSkinType);
        jsonobject.put("partnerId", partnerId);
        jsonobject.putInt("statusPoints", statusPoints);
        jsonobject.putInt("channelId", channelId);
        jsonobject.putLong("startTime", startTime);
        jsonobject.putLong("endTime", endTime);
        jsonobject.putLong("cyroLiaChips", cyroLiaChips);
        jsonobject.putDouble("exchangeRate", exchangeRate);
        jsonobject.putDouble("displayItem", displayItem);
        jsonobject.putLong("compensationChips", compensationChips);
        jsonobject.putLong("duration", duration);
        return jsonobject;
    }

    public long getCompensationChips() {
        return compensationChips;
    }

    public double getDisplayItem() {
        // displayItem is returned as the double that load parsed.
        return displayItem;
    }

    public long getDuration() {
        return duration;
    }

    public long getCyroLiaChips() {
        return cyroLiaChips;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Replaces the value that load read; the next toJson writes this new value under
     * "compensationChips".
     */
    public void setCompensationChips(long l) {
        compensationChips = l;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in the same order as load and toJson.
        return "PaymentAuctionShopDetail{chipType=" + chipType + ",chips=" + chips + ",price=" + price + ",productId="
                + productId + ",gameId=" + gameId + ",paymentSkinType=" + paymentSkinType + ",partnerId=" + partnerId
                + ",statusPoints=" + statusPoints + ",channelId=" + channelId + ",startTime=" + startTime
                + ",endTime=" + endTime + ",cyroLiaChips=" + cyroLiaChips + ",exchangeRate=" + exchangeRate
                + ",displayItem=" + displayItem + ",compensationChips=" + compensationChips + ",duration=" + duration
                + "}";
    }
}
