/*
 * Holds one player's loyalty state (club, status points, bonus multiplier and timer, won amounts,
 * a tag and a first-win flag) and converts it to and from MessageJson. toJson writes every field,
 * and fromJson reads every field back, under a key equal to the field name. When a field is added,
 * toJson, fromJson and toString must all change together. Only some fields have setters. gid,
 * clubName and customTag have no getter, so they are reached only through the JSON or toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerLoyaltyPointsDetails extends AbstractMessage {

    private int gid;
    private double bonusMultiplier;
    private int clubId;
    private String clubName;
    private int statusPoints;
    private int maxStatusPoints;
    private long bonusTimer;
    private long wonAmt;
    private String customTag;
    /**
     * The getter is isFirstHBetWin() and the setter is setFirstHBetWin. The JSON key keeps the
     * full field name isFirstHBetWin.
     */
    private boolean isFirstHBetWin;

    /**
     * prevClubId has a getter but no setter, so it changes only through fromJson. maxWonAmt has
     * both.
     */
    private int prevClubId;
    private long maxWonAmt;

    public double getBonusMultiplier() {
        return bonusMultiplier;
    }

    public void setBonusMultiplier(double bonusMultiplier) {
        this.bonusMultiplier = bonusMultiplier;
    }

    public int getClubId() {
        return clubId;
    }

    public int getStatusPoints() {
        return statusPoints;
    }

    public void setStatusPoints(int statusPoints) {
        this.statusPoints = statusPoints;
    }

    public int getMaxStatusPoints() {
        return maxStatusPoints;
    }

    public void setMaxStatusPoints(int maxStatusPoints) {
        this.maxStatusPoints = maxStatusPoints;
    }

    public long getBonusTimer() {
        return bonusTimer;
    }

    public void setBonusTimer(long bonusTimer) {
        this.bonusTimer = bonusTimer;
    }

    public long getWonAmt() {
        return wonAmt;
    }

    public void setWonAmt(long wonAmt) {
        this.wonAmt = wonAmt;
    }

    public boolean isFirstHBetWin() {
        return isFirstHBetWin;
    }

    public void setFirstHBetWin(boolean firstHBetWin) {
        isFirstHBetWin = firstHBetWin;
    }

    public int getPrevClubId() {
        return prevClubId;
    }

    public long getMaxWonAmt() {
        return maxWonAmt;
    }

    public void setMaxWonAmt(long maxWonAmt) {
        this.maxWonAmt = maxWonAmt;
    }

    public PlayerLoyaltyPointsDetails() {
        // This no-argument constructor is the only one. A fresh instance holds zeros, false and
        // null until fromJson or the setters fill it.
        super(2097325,0,0);

    }

    @Override
    public String toString() {
        return "PlayerLoyaltyPointsDetails{" +
                "gid=" + gid +
                "," + "bonusMultiplier=" + bonusMultiplier +
                "," + "clubId=" + clubId +
                "," + "clubName=" + clubName +
                "," + "statusPoints=" + statusPoints +
                "," + "maxStatusPoints=" + maxStatusPoints +
                "," + "bonusTimer=" + bonusTimer +
                "," + "wonAmt=" + wonAmt +
                "," + "customTag=" + customTag +
                "," + "isFirstHBetWin=" + isFirstHBetWin +
                "," + "prevClubId=" + prevClubId +
                "," + "maxWonAmt=" + maxWonAmt +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        // bonusMultiplier is the only double here and is read back with getDouble. The long fields
        // (bonusTimer, wonAmt, maxWonAmt) use getLong, so values beyond the int range survive a
        // round trip.
        json.put("bonusMultiplier", bonusMultiplier);
        json.put("clubId", clubId);
        json.put("clubName", clubName);
        json.put("statusPoints", statusPoints);
        json.put("maxStatusPoints", maxStatusPoints);
        json.put("bonusTimer", bonusTimer);
        json.put("wonAmt", wonAmt);
        json.put("customTag", customTag);
        json.put("isFirstHBetWin", isFirstHBetWin);

        json.put("prevClubId", prevClubId);
        json.put("maxWonAmt", maxWonAmt);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its own part of the payload first. The same string is then parsed
        // again here for this class's keys.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        gid = json.getInt("gid");
        bonusMultiplier = json.getDouble("bonusMultiplier");
        clubId = json.getInt("clubId");
        clubName = json.getString("clubName");
        statusPoints = json.getInt("statusPoints");
        maxStatusPoints = json.getInt("maxStatusPoints");
        bonusTimer = json.getLong("bonusTimer");
        wonAmt = json.getLong("wonAmt");
        customTag = json.getString("customTag");
        isFirstHBetWin = json.getBoolean("isFirstHBetWin");

        prevClubId = json.getInt("prevClubId");
        maxWonAmt = json.getLong("maxWonAmt");

    }
}
