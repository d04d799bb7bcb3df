/*
 * Carries an order id, chip count, float price, product id, partner id and product id string.
 * fromJson fills them from a JSON string and toJson writes them back after the base fields.
 * Getters expose the order id, the price and both product ids; chips and partnerId appear only in
 * toString and the JSON methods.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentInitResponse extends AbstractMessage {
    private String orderId;
    private long chips;
    private float price;
    private int productId;
    private String partnerId;
    /**
     * This field and its key are spelled with a capital S, matching PaymentInitRequest's
     * "SrProductId" key rather than the "srProductId" key of the payment-complete messages.
     */
    private String SrProductId;

    public PaymentInitResponse() {
        super(2097235, 0, 0);
    }

    public String getOrderId() {
        return orderId;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getSrProductId() {
        return SrProductId;
    }

    @Override
    public String toString() {
        return "PaymentInitResponse{" +
                "orderId=" + orderId +
                ",chips=" + chips +
                ",price=" + price +
                ",productId=" + productId +
                ",partnerId=" + partnerId +
                ",SrProductId=" + SrProductId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("orderId", orderId);
        messageJson.put("chips", chips);
        messageJson.put("price", price);
        messageJson.put("productId", productId);
        messageJson.put("partnerId", partnerId);
        messageJson.put("SrProductId", SrProductId);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // The base class reads its header fields first; this second parse supplies the six keys
        // read below.
        MessageJson messageJson = new MessageJson(string);
        orderId = messageJson.getString("orderId");
        chips = messageJson.getLong("chips");
        price = messageJson.getFloat("price");
        productId = messageJson.getInt("productId");
        partnerId = messageJson.getString("partnerId");
        SrProductId = messageJson.getString("SrProductId");
    }
}
