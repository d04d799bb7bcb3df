/*
 * Holds a lobby response made of one nested CollectibleDtl and two image strings, on top of the
 * fields AbstractMessage serializes. toJson extends the base JSON with the nested item's own JSON
 * and the two strings. fromJson lets the base class read its part first, then parses the text
 * again and rebuilds the nested item through MessageFactory from its "classID". No setters exist,
 * so fromJson is the only way these fields get values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsLobbyRes extends AbstractMessage {
    private CollectibleDtl ctsList;
    private String nujImageUrl;
    private String noFriendsImage;

    public CtsLobbyRes() {
        // All three fields stay null until fromJson fills them.
        super(18874407, 0, 0);
    }

    public CollectibleDtl getCtsList() {
        return this.ctsList;
    }

    public String getNujImageUrl() {
        return this.nujImageUrl;
    }

    public String getNoFriendsImage() {
        return this.noFriendsImage;
    }

    @Override
    public String toString() {
        return "CtsLobbyRes{ctsList=" + ctsList + ",nujImageURL=" + nujImageUrl + ",noFriendsImage=" + noFriendsImage + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        // ctsList must be non-null here, since its toJson is called directly; on an instance that
        // has only been constructed this throws NullPointerException.
        jsonObject.put("ctsList", this.ctsList.toJson());
        // The key is "nujImageURL", which differs in case from the field name; fromJson reads the
        // same key, so the two must be renamed together.
        jsonObject.put("nujImageURL", this.nujImageUrl);
        jsonObject.put("noFriendsImage", this.noFriendsImage);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        // The nested object's "classID" decides what MessageFactory builds, and the cast throws
        // ClassCastException if the result is not a CollectibleDtl.
        this.ctsList = (CollectibleDtl) MessageFactory.create(jsonObject.getJson("ctsList").getInt("classID"), jsonObject.getJson("ctsList").toString());
        this.nujImageUrl = jsonObject.getString("nujImageURL");
        this.noFriendsImage = jsonObject.getString("noFriendsImage");
    }
}
