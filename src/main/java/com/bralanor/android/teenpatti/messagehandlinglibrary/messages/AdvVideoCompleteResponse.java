/*
 * Reports a bonus amount, a display flag, and a current and a maximum video count, under code
 * 2097308. Values arrive only through fromJson, since there are no setters, and callers read them
 * through three getters. addToDisplay has no getter and is visible only in toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdvVideoCompleteResponse extends AbstractMessage {
    /**
     * A long, so a bonus above the int limit of 2147483647 is kept intact. It is read with getLong
     * to match.
     */
    private long advBonusAmt;
    private boolean addToDisplay;
    private int videoAdsCount;
    private int maxVideoAdsCount;

    public AdvVideoCompleteResponse() {
        super(2097308, 0, 0);
    }

    public long getAdvBonusAmt() {
        return this.advBonusAmt;
    }

    /**
     * videoAdsCount and maxVideoAdsCount are returned exactly as received. Nothing here checks
     * that the count stays at or below the maximum, so a caller comparing, say, 3 of 5 must do
     * that itself.
     */
    public int getVideoAdsCount() {
        return this.videoAdsCount;
    }

    public int getMaxVideoAdsCount() {
        return this.maxVideoAdsCount;
    }

    @Override
    public String toString() {
        return "AdvVideoCompleteResponse{advBonusAmt=" + this.advBonusAmt +
                ",addToDisplay=" + this.addToDisplay +
                ",videoAdsCount=" + this.videoAdsCount +
                ",maxVideoAdsCount=" + this.maxVideoAdsCount +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("advBonusAmt", this.advBonusAmt);
        json.put("addToDisplay", this.addToDisplay);
        json.put("videoAdsCount", this.videoAdsCount);
        json.put("maxVideoAdsCount", this.maxVideoAdsCount);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.advBonusAmt = json.getLong("advBonusAmt");
        this.addToDisplay = json.getBoolean("addToDisplay");
        this.videoAdsCount = json.getInt("videoAdsCount");
        this.maxVideoAdsCount = json.getInt("maxVideoAdsCount");
    }
}
