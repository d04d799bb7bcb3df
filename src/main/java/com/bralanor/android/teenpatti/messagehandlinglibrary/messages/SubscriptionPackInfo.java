/*
 * Describes a subscription pack as sent over JSON: spid and skusid values, a pack type, chip rate
 * and totals, an expiry in days, subscriptionAmt, a purchased flag and loyalityPoints. fromJson
 * reads ten keys that match the field names, toJson writes the same ten, and toString prints them
 * in the same order. Getters cover eight fields; spid and rateOfChips have none and show only
 * through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SubscriptionPackInfo extends AbstractMessage {

    private int spid;
    private int packType;
    private int rateOfChips;
    /**
     * totalChips and chipsPerDay are longs. No check ties totalChips to chipsPerDay times
     * expiryInDays, so for 1000 a day over 30 days the message carries whatever total was sent
     * rather than a computed 30000.
     */
    private long totalChips;
    private long chipsPerDay;
    private int expiryInDays;
    private int subscriptionAmt;
    /**
     * Stored and sent under the key skusid, but its getter is named getSkusId.
     */
    private int skusid;
    /**
     * Sent and read under the key isPurchased, and its getter is isPurchased().
     */
    private boolean isPurchased;
    private int loyalityPoints;
    
    /**
     * Fields keep 0 and false until fromJson fills them.
     */
    public SubscriptionPackInfo(){
        super(2097383, 0L, 0L);
    }
    

    /**
     * @return the packType
     */
    public int getPackType() {
        return packType;
    }

    /**
     * @return the totalChips
     */
    public long getTotalChips() {
        return totalChips;
    }

    /**
     * @return the chipsPerDay
     */
    public long getChipsPerDay() {
        return chipsPerDay;
    }

    /**
     * @return the expiryInDays
     */
    public int getExpiryInDays() {
        return expiryInDays;
    }

    /**
     * @return the subscriptionAmt
     */
    public int getSubscriptionAmt() {
        return subscriptionAmt;
    }

    /**
     * @return the skusid
     */
    public int getSkusId() {
        return skusid;
    }

    /**
     * @return the isPurchased
     */
    public boolean isPurchased() {
        return isPurchased;
    }

    /**
     * @return the loyalityPoints
     */
    public int getLoyalityPoints() {
        return loyalityPoints;
    }



    @Override
    public String toString() {
        return "SubscriptionPackInfo" + "{" + "spid=" + this.spid + ","
            + "packType=" + this.packType + "," + "rateOfChips="
            + this.rateOfChips + "," + "totalChips=" + this.totalChips + ","
            + "chipsPerDay=" + this.chipsPerDay + "," + "expiryInDays="
            + this.expiryInDays + "," + "subscriptionAmt="
            + this.subscriptionAmt + "," + "skusid=" + this.skusid + ","
            + "isPurchased=" + this.isPurchased + "," + "loyalityPoints="
            + this.loyalityPoints + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("spid", this.spid);
        messageJson.put("packType", this.packType);
        messageJson.put("rateOfChips", this.rateOfChips);
        messageJson.put("totalChips", this.totalChips);
        messageJson.put("chipsPerDay", this.chipsPerDay);
        messageJson.put("expiryInDays", this.expiryInDays);
        messageJson.put("subscriptionAmt", this.subscriptionAmt);
        messageJson.put("skusid", this.skusid);
        messageJson.put("isPurchased", this.isPurchased);
        messageJson.put("loyalityPoints", this.loyalityPoints);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        // Each key is read with getInt, getLong or getBoolean according to its field's type, the
        // same types that toJson writes.
        MessageJson messageJson = new MessageJson(json);
        this.spid = messageJson.getInt("spid");
        this.packType = messageJson.getInt("packType");
        this.rateOfChips = messageJson.getInt("rateOfChips");
        this.totalChips = messageJson.getLong("totalChips");
        this.chipsPerDay = messageJson.getLong("chipsPerDay");
        this.expiryInDays = messageJson.getInt("expiryInDays");
        this.subscriptionAmt = messageJson.getInt("subscriptionAmt");
        this.skusid = messageJson.getInt("skusid");
        this.isPurchased = messageJson.getBoolean("isPurchased");
        this.loyalityPoints = messageJson.getInt("loyalityPoints");
    }
}
