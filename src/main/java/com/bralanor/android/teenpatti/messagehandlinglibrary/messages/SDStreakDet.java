/*
 * Holds streak details: a tempId, a total count, an sdCnt and a bonus. An empty instance is filled
 * by fromJson after AbstractMessage parses its part, and each value is exposed through a getter.
 * toJson writes the four keys back onto the base map under the same names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDStreakDet extends AbstractMessage {

    private int tempId;
    private int totalCnt;
    private int sdCnt;
    /**
     * bonus is the only long field and is read with getLong; the three counts are ints read with
     * getInt.
     */
    private long bonus;

    public SDStreakDet(){
        super(3145752, 0L, 0L);
    }

    public int getTempId() {
        return tempId;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public int getSdCnt() {
        return sdCnt;
    }

    public long getBonus() {
        return bonus;
    }

    @Override
    public String toString() {
        return "SDStreakDet{" +
                "tempId=" + tempId +
                ",totalCnt=" + totalCnt +
                ",sdCnt=" + sdCnt +
                ",bonus=" + bonus +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tempId", tempId);
        json.put("totalCnt", totalCnt);
        json.put("sdCnt", sdCnt);
        json.put("bonus", bonus);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        tempId = json.getInt("tempId");
        totalCnt = json.getInt("totalCnt");
        sdCnt = json.getInt("sdCnt");
        bonus = json.getLong("bonus");
    }
}
