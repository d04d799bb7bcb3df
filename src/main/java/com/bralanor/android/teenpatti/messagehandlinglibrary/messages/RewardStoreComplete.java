/*
 * Holds one reward-store completion message: contact details, the product, an order id, a status
 * code, reward points and an available count. An empty instance from the constructor is filled by
 * fromJson. fromJson first lets AbstractMessage parse its share of the string and then reads each
 * field by a key equal to its field name. toJson mirrors this onto the base map. status and
 * orderId have no getter and are reachable only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RewardStoreComplete extends AbstractMessage {

    private String email;
    /**
     * phone is held as a long, so only its digits survive; leading zeros or a plus sign cannot be
     * kept.
     */
    private long phone;
    private String productName;
    private int status;
    private String orderId;
    private int productId;
    private long rewardPoints;
    private int availCnt;

    /**
     *Instantiates an empty RewardStoreComplete
     */
    public RewardStoreComplete(){
        super(2097246, 0L, 0L);
    }

    /**
     * Gets {@link String} email
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets {@link Long} phone
     *
     * @return the phone number
     */
    public long getPhone() {
        return phone;
    }

    /**
     * Gets {@link String} productName
     *
     * @return the product name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Gets {@link Integer} productId
     *
     * @return the product id
     */
    public int getProductId() {
        return productId;
    }

    /**
     * Gets {@link Long} rewardPoints
     *
     * @return the reward points
     */
    public long getRewardPoints() {
        return rewardPoints;
    }

    /**
     * Gets {@link Integer} availCnt
     *
     * @return the available count
     */
    public int getAvailCnt() {
        return availCnt;
    }

    @Override
    public String toString() {
        return "RewardStoreComplete{" +
                "email=" + email +
                ",phone=" + phone +
                ",productName=" + productName +
                ",status=" + status +
                ",orderId=" + orderId +
                ",productId=" + productId +
                ",rewardPoints=" + rewardPoints +
                ",availCnt=" + availCnt +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("email", email);
        json.put("phone", phone);
        json.put("productName", productName);
        json.put("status", status);
        json.put("orderId", orderId);
        json.put("productId", productId);
        json.put("rewardPoints", rewardPoints);
        json.put("availCnt", availCnt);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        email = json.getString("email");
        // phone goes through getLong, matching the long that toJson writes. status, productId and
        // availCnt go through getInt, so values outside the int range cannot be held.
        phone = json.getLong("phone");
        productName = json.getString("productName");
        status = json.getInt("status");
        orderId = json.getString("orderId");
        productId = json.getInt("productId");
        rewardPoints = json.getLong("rewardPoints");
        availCnt = json.getInt("availCnt");
    }
}
