/*
 * Carries a short product summary for a popup: product id, name and image, a price, and the fbuid
 * and fbname values. It converts to and from MessageJson with one key per field, named as the
 * field. fromJson reads after the base class has parsed the same string. productId and price have
 * no getters, so outside this class they appear only in toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ProductDetailsPopup extends AbstractMessage {
    private int productId;
    private String productName;
    private String productImage;
    /**
     * Held as a long and read with getLong, unlike the int product id.
     */
    private long fbuid;
    private int price;
    private String fbname;

    public ProductDetailsPopup() {
        // Fixed class identifier; receiver and sender ids start at zero.
        super(2097263, 0L, 0L);
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public long getFbuid() {
        return fbuid;
    }

    public String getFbname() {
        return fbname;
    }

    @Override
    public String toString() {
        return ("ProductDetailsPopup" + "{" +
                "productId=" + productId + "," +
                "productName=" + productName + "," +
                "productImage=" + productImage + "," +
                "fbuid=" + fbuid + "," +
                "price=" + price + "," +
                "fbname=" + fbname +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Adds the six fields to the JSON built by the base class; the keys must match those read
        // in fromJson.
        MessageJson messageJson = super.toJson();
        messageJson.put("productId", productId);
        messageJson.put("productName", productName);
        messageJson.put("productImage", productImage);
        messageJson.put("fbuid", fbuid);
        messageJson.put("price", price);
        messageJson.put("fbname", fbname);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // Base fields are read from the raw string first, then this class's keys are read from a
        // fresh parse of the same text.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.productId = messageJson.getInt("productId");
        this.productName = messageJson.getString("productName");
        this.productImage = messageJson.getString("productImage");
        this.fbuid = messageJson.getLong("fbuid");
        this.price = messageJson.getInt("price");
        this.fbname = messageJson.getString("fbname");
    }

}
