/*
 * Describes one store product as a message and converts it to and from MessageJson field by field.
 * toJson adds fields to the base class JSON and fromJson reads them back in the same order after
 * the base class has parsed the string. Most keys match the field names, but secondaryImage
 * travels as "image1" and termsConditions as "termsconditions". toString uses those same wire keys
 * as labels. secondaryImage, price, priority and productImageLink have no getters, so they show up
 * only in toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ProductDetails extends AbstractMessage {
    private int productId;
    private String productName;
    private String image;
    /**
     * Read from and written to the JSON key "image1", not "secondaryImage".
     */
    private String secondaryImage;
    private long rewardPoint;
    private int tag;
    private int price;
    private int availableCnt;
    /**
     * Kept as a float, unlike the other numeric fields; it is read with getFloat and written as a
     * float.
     */
    private float priority;
    private String header;
    private String description;
    /**
     * Stored under the all-lowercase key "termsconditions" on both the read and write side.
     */
    private String termsConditions;
    private String productImageLink;
    private int categoryId;

    public ProductDetails() {
        // The constant is this class's message identifier; receiver and sender start at zero.
        super(2097241, 0L, 0L);
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }

    public int getTag() {
        return tag;
    }

    public int getAvailableCnt() {
        return availableCnt;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        // Labels here follow the JSON keys, so secondaryImage prints as "image1" and
        // termsConditions as "termsconditions".
        return ("ProductDetails" + "{" +
                "productId=" + productId + "," +
                "productName=" + productName + "," +
                "image=" + image + "," +
                "image1=" + secondaryImage + "," +
                "rewardPoint=" + rewardPoint + "," +
                "tag=" + tag + "," +
                "price=" + price + "," +
                "availableCnt=" + availableCnt + "," +
                "priority=" + priority + "," +
                "header=" + header + "," +
                "description=" + description + "," +
                "termsconditions=" + termsConditions + "," +
                "productImageLink=" + productImageLink + "," +
                "categoryId=" + categoryId +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Starts from the base class JSON so the shared keys come first and the product fields are
        // added on top.
        MessageJson messageJson = super.toJson();
        messageJson.put("productId", productId);
        messageJson.put("productName", productName);
        messageJson.put("image", image);
        // The key must stay "image1" to match what fromJson reads; renaming only one side would
        // leave secondaryImage null after a round trip.
        messageJson.put("image1", secondaryImage);
        messageJson.put("rewardPoint", rewardPoint);
        messageJson.put("tag", tag);
        messageJson.put("price", price);
        messageJson.put("availableCnt", availableCnt);
        messageJson.put("priority", priority);
        messageJson.put("header", header);
        messageJson.put("description", description);
        // Must match the lowercase key fromJson reads back.
        messageJson.put("termsconditions", termsConditions);
        messageJson.put("productImageLink", productImageLink);
        messageJson.put("categoryId", categoryId);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class parses the string first; a second MessageJson is then built from the same
        // text to read this class's keys.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.productId = messageJson.getInt("productId");
        this.productName = messageJson.getString("productName");
        this.image = messageJson.getString("image");
        this.secondaryImage = messageJson.getString("image1");
        // rewardPoint is read as a long, wider than the int fields around it.
        this.rewardPoint = messageJson.getLong("rewardPoint");
        this.tag = messageJson.getInt("tag");
        this.price = messageJson.getInt("price");
        this.availableCnt = messageJson.getInt("availableCnt");
        this.priority = messageJson.getFloat("priority");
        this.header = messageJson.getString("header");
        this.description = messageJson.getString("description");
        this.termsConditions = messageJson.getString("termsconditions");
        this.productImageLink = messageJson.getString("productImageLink");
        this.categoryId = messageJson.getInt("categoryId");
    }

}
