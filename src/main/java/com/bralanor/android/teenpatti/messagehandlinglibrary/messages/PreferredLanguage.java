/*
 * Carries a language id, a language name and a game number, and converts them to and from
 * MessageJson. The JSON uses the short keys id, name and gid rather than the field names, and
 * fromJson must read the same short keys that toJson writes.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PreferredLanguage extends AbstractMessage {

    private int languageId;
    private String languageName;
    private int gameId;

    public PreferredLanguage() {
        super(2097220,0,0);

    }

    /**
     * gameId goes to the superclass along with source. gameId2 becomes this class's own gameId
     * field, which is serialized as gid.
     */
    public PreferredLanguage(long gameId, long source, int languageId, String languageName, int gameId2) {
        super(2097220, gameId, source);
        this.languageId = languageId;
        this.languageName = languageName;
        this.gameId = gameId2;
    }

    @Override
    public String toString() {
        // toString labels the values with the JSON key names, not the field names.
        return "PreferredLanguage{" +
                "id=" + languageId +
                "," + "name=" + languageName +
                "," + "gid=" + gameId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("id", languageId);
        json.put("name", languageName);
        json.put("gid", gameId);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        languageId = json.getInt("id");
        languageName = json.getString("name");
        gameId = json.getInt("gid");

    }
}
