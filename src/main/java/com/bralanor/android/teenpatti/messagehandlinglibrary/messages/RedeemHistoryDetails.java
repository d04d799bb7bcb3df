/*
 * One entry of the redeem history: an id, an image string, a product name, an rpCost and a
 * claimedDate. It is itself an AbstractMessage, so RedeemHistoryResponse can hold a list of them
 * and build each one through its own toJson and fromJson. Getters expose every field, and there
 * are no setters, so the values come only from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RedeemHistoryDetails extends AbstractMessage {

    private long id;

    private String image;
    private String productName;
    /**
     * rpCost is an int while id is a long, and each is read with the matching getter.
     */
    private int rpCost;
    /**
     * claimedDate is kept as the raw string from the JSON; no date parsing happens here.
     */
    private String claimedDate;

    public RedeemHistoryDetails() {
        super(2097255, 0, 0);
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getProductName() {
        return productName;
    }

    public int getRpCost() {
        return rpCost;
    }

    public String getClaimedDate() {
        return claimedDate;
    }

    @Override
    public String toString() {
        return "RedeemHistoryDetails" +
                "{" +
                "id=" + id +
                ",image=" + image +
                ",productName=" + productName +
                ",rpCost=" + rpCost +
                ",claimedDate=" + claimedDate +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("id", id);
        json.put("image" , image);
        json.put("productName" , productName);
        json.put("rpCost" , rpCost);
        json.put("claimedDate" , claimedDate);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.id = json.getLong("id");
        this.image = json.getString("image");
        this.productName = json.getString("productName");
        this.rpCost = json.getInt("rpCost");
        this.claimedDate = json.getString("claimedDate");

    }
}
