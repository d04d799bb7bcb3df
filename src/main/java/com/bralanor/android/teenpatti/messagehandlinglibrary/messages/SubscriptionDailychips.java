/*
 * Daily chips data for a subscription: a chip amount, total and remaining days, an extendPack
 * flag, loyalityPoints, a showAdhoc flag and a pack type. fromJson fills every field from a key
 * equal to its name, and each getter returns one field unchanged. toJson writes the same keys
 * back, so a parsed message serialises to the same values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SubscriptionDailychips extends AbstractMessage {

    /**
     * A long read with getLong, while the day counts and points are ints read with getInt; toJson
     * keeps each field's type.
     */
    private long chips;
    private int totalDays;
    /**
     * No relation to totalDays is checked: for a 30-day pack with 12 days left, the message simply
     * carries 30 and 12.
     */
    private int daysLeft;
    private boolean extendPack;
    private int loyalityPoints;
    private boolean showAdhoc;
    private int packType;
    
    /**
     * All fields start at 0 or false until fromJson runs.
     */
    public SubscriptionDailychips(){
        super(2097385, 0L, 0L);
    }
    

    public long getChips() {
        return chips;
    }

 
    public int getTotalDays() {
        return totalDays;
    }

  
    public int getDaysLeft() {
        return daysLeft;
    }


    public boolean isExtendPack() {
        return extendPack;
    }


    public int getLoyalityPoints() {
        return loyalityPoints;
    }


    public boolean isShowAdhoc() {
        return showAdhoc;
    }

    public int getPackType() {
        return packType;
    }

    @Override
    public String toString() {
        return "SubscriptionDailychips" + "{" + "chips=" + this.chips + ","
            + "totalDays=" + this.totalDays + "," + "daysLeft="
            + this.daysLeft + "," + "extendPack=" + this.extendPack + ","
            + "loyalityPoints=" + this.loyalityPoints + "," + "showAdhoc="
            + this.showAdhoc + "," + "packType=" + this.packType + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("chips", this.chips);
        messageJson.put("totalDays", this.totalDays);
        messageJson.put("daysLeft", this.daysLeft);
        messageJson.put("extendPack", this.extendPack);
        messageJson.put("loyalityPoints", this.loyalityPoints);
        messageJson.put("showAdhoc", this.showAdhoc);
        messageJson.put("packType", this.packType);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        this.chips = messageJson.getLong("chips");
        this.totalDays = messageJson.getInt("totalDays");
        this.daysLeft = messageJson.getInt("daysLeft");
        this.extendPack = messageJson.getBoolean("extendPack");
        this.loyalityPoints = messageJson.getInt("loyalityPoints");
        this.showAdhoc =messageJson.getBoolean("showAdhoc");
        this.packType = messageJson.getInt("packType");
    }

}
