/*
 * Represents a priced product offer: id, price and strike-through price, a best-buy flag,
 * quantity, a link and a power chip quantity. It converts to and from MessageJson with keys named
 * as the fields. No getters or setters exist, so the values can only be set by fromJson and read
 * through toJson or toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ProductValue extends AbstractMessage {
    private int productId;
    /**
     * price and priceToStrike are floats and go through getFloat and put as floats, so fractional
     * amounts survive a round trip within float precision.
     */
    private float price;
    private float priceToStrike;
    private boolean bestBuy;
    private int quantity;
    private String url;
    private int powerChipQuantity;

    public ProductValue() {
        // Fixed class identifier with zero receiver and sender.
        super(2097162, 0L, 0L);
    }

    @Override
    public String toString() {
        return ("ProductValue" + "{" +
                "productId=" + productId + "," +
                "price=" + price + "," +
                "priceToStrike=" + priceToStrike + "," +
                "bestBuy=" + bestBuy + "," +
                "quantity=" + quantity + "," +
                "url=" + url + "," +
                "powerChipQuantity=" + powerChipQuantity +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Builds on the base class JSON and appends every field, including the boolean bestBuy.
        MessageJson messageJson = super.toJson();
        messageJson.put("productId", productId);
        messageJson.put("price", price);
        messageJson.put("priceToStrike", priceToStrike);
        messageJson.put("bestBuy", bestBuy);
        messageJson.put("quantity", quantity);
        messageJson.put("url", url);
        messageJson.put("powerChipQuantity", powerChipQuantity);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its part first; fromJson then parses the same string again for the
        // offer fields.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.productId = messageJson.getInt("productId");
        this.price = messageJson.getFloat("price");
        this.priceToStrike = messageJson.getFloat("priceToStrike");
        // Read with getBoolean to match the boolean that toJson writes.
        this.bestBuy = messageJson.getBoolean("bestBuy");
        this.quantity = messageJson.getInt("quantity");
        this.url = messageJson.getString("url");
        this.powerChipQuantity = messageJson.getInt("powerChipQuantity");
    }

}
