/*
 * Response holding a list of user preferences and a preferred language code. toJson adds the list
 * as an array through ListConverter, plus the int, after the base fields. fromJson lets the base
 * class parse the text, then reads the same two keys back from it.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class UserPrefResponse extends AbstractMessage {
    private List<UserPreference> userPreferences;
    private int preferredLanguage;

    public UserPrefResponse() {
        // Fixed type number with zeros for the other base arguments. The list is null and the
        // language code 0 until fromJson.
        super(2097170,0,0);
    }

    public List<UserPreference> getUserPreferences() {
        return userPreferences;
    }

    @Override
    public String toString() {
        return "UserPrefResponse{"
                + "userPreferences=" + userPreferences
                + ",preferredLanguage=" + preferredLanguage
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("userPreferences",new ListConverter().toJsonArray(userPreferences));
        json.put("preferredLanguage",preferredLanguage);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        // The list is rebuilt by a fresh ListConverter and replaces any earlier one. The language
        // code has no getter and is seen only through toString and toJson.
        userPreferences = new ListConverter().fromJsonArray(json1.getMessageJson("userPreferences"));
        preferredLanguage = json1.getInt("preferredLanguage");
    }
}
