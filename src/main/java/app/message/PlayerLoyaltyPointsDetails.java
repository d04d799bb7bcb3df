/*
 * Carries a player's club, status points, bonus and winnings figures as a message. load reads
 * twelve keys from the JSON after BaseMessage has read its part, and toJson writes the same twelve
 * keys back after the base output. Setters let a caller update seven of them between those steps,
 * so the changes appear in the next toJson. gid, clubName and customTag have neither getter nor
 * setter and pass only through load, toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerLoyaltyPointsDetails extends BaseMessage {
    private int gid;
    /**
     * bonusMultiplier is the only double; the other numbers are int or long, and each must be read
     * with the getter that matches the putter toJson uses for it.
     */
    private double bonusMultiplier;
    private int clubId;
    private String clubName;
    private int statusPoints;
    private int maxStatusPoints;
    /**
     * bonusTimer, wonAmt and maxWonAmt are longs; statusPoints and maxStatusPoints are ints.
     */
    private long bonusTimer;
    private long wonAmt;
    private String customTag;
    /**
     * The JSON key is "isFirstHBetWin", while the accessors drop the prefix: isFirstHBetWin() to
     * read and setFirstHBetWin to write.
     */
    private boolean isFirstHBetWin;
    /**
     * prevClubId is read and written beside clubId as a separate int; no code here copies one into
     * the other.
     */
    private int prevClubId;
    private long maxWonAmt;

    public PlayerLoyaltyPointsDetails() {
        super(2097325, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        gid = jsonobject.getInt("gid");
        bonusMultiplier = jsonobject.getDouble("bonusMultiplier");
        clubId = jsonobject.getInt("clubId");
        // clubName and customTag are read with getString and written with plain put.
        clubName = jsonobject.getString("clubName");
        statusPoints = jsonobject.getInt("statusPoints");
        maxStatusPoints = jsonobject.getInt("maxStatusPoints");
        bonusTimer = jsonobject.getLong("bonusTimer");
        wonAmt = jsonobject.getLong("wonAmt");
        customTag = jsonobject.getString("customTag");
        isFirstHBetWin = jsonobject.getBoolean("isFirstHBetWin");
        prevClubId = jsonobject.getInt("prevClubId");
        maxWonAmt = jsonobject.getLong("maxWonAmt");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putInt("gid", gid);
        jsonobject.putDouble("bonusMultiplier", bonusMultiplier);
        jsonobject.putInt("clubId", clubId);
        jsonobject.put("clubName", clubName);
        jsonobject.putInt("statusPoints", statusPoints);
        jsonobject.putInt("maxStatusPoints", maxStatusPoints);
        jsonobject.putLong("bonusTimer", bonusTimer);
        jsonobject.putLong("wonAmt", wonAmt);
        jsonobject.put("customTag", customTag);
        jsonobject.putBoolean("isFirstHBetWin", isFirstHBetWin);
        jsonobject.putInt("prevClubId", prevClubId);
        jsonobject.putLong("maxWonAmt", maxWonAmt);
        return jsonobject;
    }

    public double getBonusMultiplier() {
        return bonusMultiplier;
    }

    public long getBonusTimer() {
        return bonusTimer;
    }

    /**
     * clubId and prevClubId have getters but no setters, so only load changes them.
     */
    public int getClubId() {
        return clubId;
    }

    public int getMaxStatusPoints() {
        return maxStatusPoints;
    }

    public long getMaxWonAmt() {
        return maxWonAmt;
    }

    public int getPrevClubId() {
        return prevClubId;
    }

    public int getStatusPoints() {
        return statusPoints;
    }

    public long getWonAmt() {
        return wonAmt;
    }

    public boolean isFirstHBetWin() {
        return isFirstHBetWin;
    }

    /**
     * Each setter replaces the loaded value without checks, so a status point total above
     * maxStatusPoints is stored as given.
     */
    public void setBonusMultiplier(double d) {
        bonusMultiplier = d;
    }

    public void setBonusTimer(long l) {
        bonusTimer = l;
    }

    public void setFirstHBetWin(boolean flag) {
        isFirstHBetWin = flag;
    }

    public void setMaxStatusPoints(int i) {
        maxStatusPoints = i;
    }

    public void setMaxWonAmt(long l) {
        maxWonAmt = l;
    }

    public void setStatusPoints(int i) {
        statusPoints = i;
    }

    public void setWonAmt(long l) {
        wonAmt = l;
    }

    @Override
    public String toString() {
        return "PlayerLoyaltyPointsDetails{gid=" + gid + ",bonusMultiplier=" + bonusMultiplier + ",clubId=" + clubId
                + ",clubName=" + clubName + ",statusPoints=" + statusPoints + ",maxStatusPoints=" + maxStatusPoints
                + ",bonusTimer=" + bonusTimer + ",wonAmt=" + wonAmt + ",customTag=" + customTag
                + ",isFirstHBetWin=" + isFirstHBetWin + ",prevClubId=" + prevClubId + ",maxWonAmt=" + maxWonAmt + "}";
    }
}
