/*
 * Carries a regkey and a message text as a message, stored under keys of the same names on top of
 * the base class JSON. Neither field has an accessor, so both are set only by fromJson and read
 * only via toJson or toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PushNotificationReq extends AbstractMessage {
    private String regkey;
    private String message;

    public PushNotificationReq() {
        // Fixed class identifier; receiver and sender start at zero.
        super(2097219, 0L, 0L);
    }

    @Override
    public String toString() {
        return ("PushNotificationReq" + "{" +
                "regkey=" + regkey + "," +
                "message=" + message +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // Both strings are put as they are, including null if fromJson never ran.
        messageJson.put("regkey", regkey);
        messageJson.put("message", message);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its part first, then regkey and message are read from a second
        // parse.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.regkey = messageJson.getString("regkey");
        this.message = messageJson.getString("message");
    }

}
