/*
 * Holds one text entry with a numeric id, a name, the text itself, a language name and a status
 * flag. fromJson is the only place the fields are set, and getters expose only the id, the text
 * and the name. Both JSON methods use the field names as keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MessageDetails extends AbstractMessage {
    private int msgId;
    private String msg;
    private String languageName;
    private boolean status;
    private String msgName;

    public MessageDetails() {
        super(2097223, 0, 0);
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgName() {
        return msgName;
    }

    @Override
    public String toString() {
        return "MessageDetails{msgId=" + msgId + ",msg=" + msg + ",languageName=" + languageName + ",status=" + status + ",msgName=" + msgName + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("msgId", msgId);
        json.put("msg", msg);
        json.put("languageName", languageName);
        json.put("status", status);
        json.put("msgName", msgName);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // Each key is looked up by name, so the order of reads here need not match toJson; only
        // the key names must match.
        msgId = messageJson.getInt("msgId");
        msg = messageJson.getString("msg");
        languageName = messageJson.getString("languageName");
        status = messageJson.getBoolean("status");
        msgName = messageJson.getString("msgName");
    }
}
