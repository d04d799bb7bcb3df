/*
 * Describes a player under message code 4194321: a userId, a loginId, status, level, balance,
 * three image URLs, an imageType number and an fbuid. load and toJson map the ten fields to keys
 * that use upper-case ID and URL (userID, loginID, imageURL, avatarImageURL, customImageURL), so
 * the keys differ from the Java names. Getters cover ids and image data only. status, level and
 * balance are seen only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class Player extends BaseMessage {

    private long userId;
    private String loginId;
    private int status;
    private int level;
    private long balance;
    private String imageUrl;
    private String avatarImageUrl;
    private long fbuid;
    private String customImageUrl;
    private int imageType;

    public Player() {
        super(4194321, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        // userId and fbuid are longs in both directions, while loginId is a String.
        userId = js.getLong("userID");
        loginId = js.getString("loginID");
        status = js.getInt("status");
        level = js.getInt("level");
        // balance is a long, read with getLong and written with putLong.
        balance = js.getLong("balance");
        imageUrl = js.getString("imageURL");
        avatarImageUrl = js.getString("avatarImageURL");
        fbuid = js.getLong("fbuid");
        customImageUrl = js.getString("customImageURL");
        imageType = js.getInt("imageType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putLong("userID", userId);
        js.putString("loginID", loginId);
        js.putInt("status", status);
        js.putInt("level", level);
        js.putLong("balance", balance);
        js.putString("imageURL", imageUrl);
        js.putString("avatarImageURL", avatarImageUrl);
        js.putLong("fbuid", fbuid);
        js.putString("customImageURL", customImageUrl);
        js.putInt("imageType", imageType);

        return js;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public String getCustomImageUrl() {
        return customImageUrl;
    }

    public long getFbuid() {
        return fbuid;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLoginId() {
        return loginId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Labels use the JSON key spellings (userID, imageURL and so on), not the field names.
        return "Player{" + "userID=" + userId + ",loginID=" + loginId + ",status=" + status + ",level=" + level + ",balance=" + balance + ",imageURL=" + imageUrl + ",avatarImageURL=" + avatarImageUrl + ",fbuid=" + fbuid + ",customImageURL=" + customImageUrl + ",imageType=" + imageType + '}';
    }

}
