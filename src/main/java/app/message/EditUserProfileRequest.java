/*
 * Request holding a display name, a profile URL, an int profileUrlType and a customId. The
 * six-argument constructor fills all four for sending, and load fills the same four from a
 * payload. toJson and load share their keys, so each can read what the other writes.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class EditUserProfileRequest
extends BaseMessage {
    private String name;
    private String profileUrl;
    /**
     * A plain int that this class stores and passes through without checking its value.
     */
    private int profileUrlType;
    private String customId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.name = data.getString("name");
        this.profileUrl = data.getString("profileUrl");
        this.profileUrlType = data.getInt("profileUrlType");
        this.customId = data.getString("customId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putValue("name", this.name);
        json.putValue("profileUrl", this.profileUrl);
        json.putInt("profileUrlType", this.profileUrlType);
        json.putValue("customId", this.customId);
        return json;
    }

    public EditUserProfileRequest() {
        super(EditUserProfileRequest.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On an instance built with the no-arg constructor, the string fields are null, and
        // StringBuilder.append prints them as the text "null", as in
        // EditUserProfileRequest{name=null,...}.
        sb.append("EditUserProfileRequest{name=").append(this.name).append(",profileUrl=").append(this.profileUrl).append(",profileUrlType=").append(this.profileUrlType).append(",customId=").append(this.customId).append("}");
        return sb.toString();
    }

    public EditUserProfileRequest(long receiverId, long senderId, String name, String profileUrl, int profileUrlType, String customId) {
        super(EditUserProfileRequest.UID, receiverId, senderId);
        this.name = name;
        this.profileUrl = profileUrl;
        this.profileUrlType = profileUrlType;
        this.customId = customId;
    }

    public static final int UID = 0x1200009;
}
