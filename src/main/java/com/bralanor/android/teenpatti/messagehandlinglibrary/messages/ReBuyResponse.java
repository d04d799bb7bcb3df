/*
 * Response holding a single boolean status. getStatus exposes it, and only fromJson fills it from
 * the status key, since there is no setter or full constructor.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ReBuyResponse extends AbstractMessage {

    private boolean status;

    public ReBuyResponse() {
        super(7340056, 0, 0);
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ReBuyResponse" +
                "{" +
                "status=" + status +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("status" , status);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        // super.fromJson first loads the base fields from the same string, then status is taken
        // from its own key.
        status = json.getBoolean("status");

    }
}
