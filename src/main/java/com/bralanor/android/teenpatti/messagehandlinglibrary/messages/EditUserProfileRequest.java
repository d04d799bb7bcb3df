/*
 * A request carrying a name, a profile URL, an int type for that URL and a custom id, on top of
 * the base fields. It is built either with every value, including gameId and userId for the base
 * class, or empty to be filled by fromJson. There are no getters, so the values are used only
 * through toJson and toString. Keys match field names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EditUserProfileRequest extends AbstractMessage {
    private String name;
    private String profileUrl;
    private int profileUrlType;
    private String customId;

    public EditUserProfileRequest() {
        super(18874377, 0, 0);
    }

    public EditUserProfileRequest(long gameId, long userId, String name, String profileUrl, int profileUrlType, String customId) {
        // gameId and userId go to the base class; the four profile values are stored unchanged.
        super(18874377, gameId, userId);
        this.name = name;
        this.profileUrl = profileUrl;
        // profileUrlType is the only number among the fields and is read with getInt.
        this.profileUrlType = profileUrlType;
        this.customId = customId;
    }

    @Override
    public String toString() {
        return "EditUserProfileRequest{name=" + name + ",profileUrl=" + profileUrl + ",profileUrlType=" + profileUrlType + ",customId=" + customId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("name", this.name);
        jsonObject.put("profileUrl", this.profileUrl);
        jsonObject.put("profileUrlType", this.profileUrlType);
        jsonObject.put("customId", this.customId);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        // The base class reads its part of the same string before this class parses it again.
        MessageJson jsonObject = new MessageJson(jsonString);
        this.name = jsonObject.getString("name");
        this.profileUrl = jsonObject.getString("profileUrl");
        this.profileUrlType = jsonObject.getInt("profileUrlType");
        this.customId = jsonObject.getString("customId");
    }
}
