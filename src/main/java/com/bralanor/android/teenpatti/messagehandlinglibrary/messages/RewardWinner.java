/*
 * Holds reward-meter results: the current meter level, the reward point total, the next meter
 * value and the points earned. It is filled only by fromJson, which parses the base part through
 * AbstractMessage and then reads the four keys. The values are exposed through getters, and toJson
 * writes the same keys back onto the base map.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RewardWinner extends AbstractMessage {
    /**
     * Meter values are ints and point values are longs, and fromJson uses getInt and getLong to
     * match, so a point amount above the int range still round-trips.
     */
    private int rewardMeterLevel;
    private long rewardPoints;
    private int nextRewardMeter;
    private long earnedRewardPoints;

    /**
     *Instantiates an empty RewardWinner
     */
    public RewardWinner(){
        super(4194341, 0L, 0L);
    }

    /**
     * Gets {@link Integer} rewardMeterLevel
     *
     * @return the reward meter level
     */
    public int getRewardMeterLevel() {
        return rewardMeterLevel;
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
     * Gets {@link Integer} nextRewardMeter
     *
     * @return the next reward meter
     */
    public int getNextRewardMeter() {
        return nextRewardMeter;
    }

    /**
     * Gets {@link Long} earnedRewardPoints
     *
     * @return the earned reward points
     */
    public long getEarnedRewardPoints() {
        return earnedRewardPoints;
    }

    @Override
    public String toString() {
        return "RewardWinner{" +
                "rewardMeterLevel=" + rewardMeterLevel +
                ",rewardPoints=" + rewardPoints +
                ",nextRewardMeter=" + nextRewardMeter +
                ",earnedRewardPoints=" + earnedRewardPoints +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("rewardMeterLevel", rewardMeterLevel);
        json.put("rewardPoints", rewardPoints);
        json.put("nextRewardMeter", nextRewardMeter);
        json.put("earnedRewardPoints", earnedRewardPoints);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        // Each key read here matches a key written in toJson, so a rename must be made in both
        // places.
        rewardMeterLevel = json.getInt("rewardMeterLevel");
        rewardPoints = json.getLong("rewardPoints");
        nextRewardMeter = json.getInt("nextRewardMeter");
        earnedRewardPoints = json.getLong("earnedRewardPoints");
    }
}
