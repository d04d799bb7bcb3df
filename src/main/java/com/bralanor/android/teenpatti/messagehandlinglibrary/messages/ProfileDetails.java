/*
 * Carries a player profile (identity, win counts, level, score, presence, friend counts) plus a
 * nested PlayerProfileStatus message. Scalar fields map one to one onto JSON keys with the same
 * names. The nested status is written with its own toJson and rebuilt in fromJson through
 * MessageFactory from the class id it carries. presenceStatus is the only field with a setter, so
 * code can change it locally after the profile is read. spLevel, playerScore and
 * mutualFriendsCount have no getters and surface only in toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ProfileDetails extends AbstractMessage {
    private long buddyId;
    private String name;
    private String profileUrl;
    private int nlGamesWon;
    private int gamesWon;
    private int nlBattleWon;
    private int variationWon;
    private String spLevel;
    private long playerScore;
    private String presenceStatus;
    private int profileUrlType;
    private String customId;
    private int friendsCount;
    private int mutualFriendsCount;
    /**
     * Nested message rather than a plain value. toJson calls toJson on it, so it must be non-null
     * before serialising; fromJson always replaces it with the object the factory builds.
     */
    private PlayerProfileStatus playerProfileStatus;
    private int suiteCollecting;

    public ProfileDetails() {
        // Fixed class identifier; receiver and sender start at zero.
        super(18874371, 0L, 0L);
    }

    public long getBuddyId() {
        return buddyId;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getNlGamesWon() {
        return nlGamesWon;
    }

    public int getGamesWon() {
        return gamesWon;
    }

    public int getNlBattleWon() {
        return nlBattleWon;
    }

    public int getVariationWon() {
        return variationWon;
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }

    /**
     * The only mutator in this class. It lets callers update presence without a new fromJson, and
     * the next toJson will carry the new value.
     */
    public void setPresenceStatus(String presenceStatus) {
        this.presenceStatus = presenceStatus;
    }

    public int getProfileUrlType() {
        return profileUrlType;
    }

    public String getCustomId() {
        return customId;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public PlayerProfileStatus getPlayerProfileStatus() {
        return playerProfileStatus;
    }

    public int getSuiteCollecting() {
        return suiteCollecting;
    }

    @Override
    public String toString() {
        // playerProfileStatus is printed through its own toString, so its format depends on that
        // class.
        return ("ProfileDetails" + "{" +
                "buddyId=" + buddyId + "," +
                "name=" + name + "," +
                "profileUrl=" + profileUrl + "," +
                "nlGamesWon=" + nlGamesWon + "," +
                "gamesWon=" + gamesWon + "," +
                "nlBattleWon=" + nlBattleWon + "," +
                "variationWon=" + variationWon + "," +
                "spLevel=" + spLevel + "," +
                "playerScore=" + playerScore + "," +
                "presenceStatus=" + presenceStatus + "," +
                "profileUrlType=" + profileUrlType + "," +
                "customId=" + customId + "," +
                "friendsCount=" + friendsCount + "," +
                "mutualFriendsCount=" + mutualFriendsCount + "," +
                "playerProfileStatus=" + playerProfileStatus + "," +
                "suiteCollecting=" + suiteCollecting +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Starts from the base class JSON and adds the scalar fields under keys matching their
        // names.
        MessageJson messageJson = super.toJson();
        messageJson.put("buddyId", buddyId);
        messageJson.put("name", name);
        messageJson.put("profileUrl", profileUrl);
        messageJson.put("nlGamesWon", nlGamesWon);
        messageJson.put("gamesWon", gamesWon);
        messageJson.put("nlBattleWon", nlBattleWon);
        messageJson.put("variationWon", variationWon);
        messageJson.put("spLevel", spLevel);
        messageJson.put("playerScore", playerScore);
        messageJson.put("presenceStatus", presenceStatus);
        messageJson.put("profileUrlType", profileUrlType);
        messageJson.put("customId", customId);
        messageJson.put("friendsCount", friendsCount);
        messageJson.put("mutualFriendsCount", mutualFriendsCount);
        // The nested status is stored as its own JSON object, not flattened, so fromJson can read
        // it back with getObject.
        messageJson.put("playerProfileStatus", playerProfileStatus.toJson());
        messageJson.put("suiteCollecting", suiteCollecting);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads the shared keys first, then the same string is parsed again for the
        // profile fields.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.buddyId = messageJson.getLong("buddyId");
        this.name = messageJson.getString("name");
        this.profileUrl = messageJson.getString("profileUrl");
        this.nlGamesWon = messageJson.getInt("nlGamesWon");
        this.gamesWon = messageJson.getInt("gamesWon");
        this.nlBattleWon = messageJson.getInt("nlBattleWon");
        this.variationWon = messageJson.getInt("variationWon");
        this.spLevel = messageJson.getString("spLevel");
        this.playerScore = messageJson.getLong("playerScore");
        this.presenceStatus = messageJson.getString("presenceStatus");
        this.profileUrlType = messageJson.getInt("profileUrlType");
        this.customId = messageJson.getString("customId");
        this.friendsCount = messageJson.getInt("friendsCount");
        this.mutualFriendsCount = messageJson.getInt("mutualFriendsCount");
        // Reads the nested object twice: once for its "classID" to pick the class in
        // MessageFactory, and once as text for that class to parse. If the factory returns a
        // different type for that id, the cast throws ClassCastException. A nested object without
        // "classID" cannot be rebuilt this way.
        this.playerProfileStatus = (PlayerProfileStatus) MessageFactory.createMessage(messageJson.getObject("playerProfileStatus").getInt("classID"), messageJson.getObject("playerProfileStatus").toString());
        this.suiteCollecting = messageJson.getInt("suiteCollecting");
    }

}
