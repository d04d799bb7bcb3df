/*
 * Message carrying an employer ID and name, serialised into the same JSON object as the base
 * header fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Work extends AbstractMessage {

    private long workEmployerId;
    private String workEmployerName;

    public Work() {
        super(2097155, 0, 0);
    }

    public String toString() {
        return "Work{" +
                "workemployerid=" + workEmployerId +
                ",workemployername=" + workEmployerName +
                "}";
    }

    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // Keys are all lower-case, unlike the field names; fromJson reads the same spellings, so
        // any peer must use them exactly.
        json.put("workemployerid", workEmployerId);
        json.put("workemployername", workEmployerName);
        return json;
    }

    public void fromJson(String message) {
        // Parses the string twice: once in the base for playerID, once here for the two employer
        // keys.
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        workEmployerId = params.getLong("workemployerid");
        workEmployerName = params.getString("workemployername");
    }
}
