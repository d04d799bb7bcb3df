/*
 * Holds a player's reward meter level, games played, reward points, multiplier and expiry time,
 * and converts them to and from MessageJson. Callers can only read these values through getters.
 * There are no setters and only a no-argument constructor, so the values reach an instance only
 * through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerRewardDetails extends AbstractMessage {

    private int rewardMeterLevel;
    /**
     * noOfGamesPlayed is a float, not an integer. It is read back with getFloat, as is
     * rewardMultiplier.
     */
    private float noOfGamesPlayed;
    /**
     * rewardPoints and expiryTime are longs read with getLong, so values above the int range
     * survive a round trip.
     */
    private long rewardPoints;
    private float rewardMultiplier;
    private long expiryTime;

    public int getRewardMeterLevel() {
        return rewardMeterLevel;
    }

    public float getNoOfGamesPlayed() {
        return noOfGamesPlayed;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }

    public float getRewardMultiplier() {
        return rewardMultiplier;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public PlayerRewardDetails(){
        super(4194340,0,0);

    }

    @Override
    public String toString() {
        return "PlayerRewardDetails{" +
                "rewardMeterLevel=" + rewardMeterLevel +
                "," + "noOfGamesPlayed=" + noOfGamesPlayed +
                "," + "rewardPoints=" + rewardPoints +
                "," + "rewardMultiplier=" + rewardMultiplier +
                "," + "expiryTime=" + expiryTime +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("rewardMeterLevel", rewardMeterLevel);
        json.put("noOfGamesPlayed", noOfGamesPlayed);
        json.put("rewardPoints", rewardPoints);
        json.put("rewardMultiplier", rewardMultiplier);
        json.put("expiryTime", expiryTime);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its part of the payload first. This class then parses the same
        // string again for its five keys.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        rewardMeterLevel = json.getInt("rewardMeterLevel");
        noOfGamesPlayed = json.getFloat("noOfGamesPlayed");
        rewardPoints = json.getLong("rewardPoints");
        rewardMultiplier = json.getFloat("rewardMultiplier");
        expiryTime = json.getLong("expiryTime");

    }
}
