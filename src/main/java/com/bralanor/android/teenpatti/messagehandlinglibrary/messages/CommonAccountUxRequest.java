/*
 * Carries one int type. The three-argument constructor passes un and uid to the superclass and
 * stores type, which toJson writes and fromJson reads under the key "type".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CommonAccountUxRequest extends AbstractMessage {

    private int type;
    public CommonAccountUxRequest() {
        // With no arguments, un and uid are zero and type stays 0 until fromJson reads it.
        super(2097387, 0L, 0L);
    }

    public CommonAccountUxRequest(long un, long uid, int type) {
        super(2097387, un, uid);
        this.type = type;
    }

    @Override
    public String toString() {
        return "CommonAccountUxRequest{" +
                "type=" + type +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("type", type);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        type = jsonObject.getInt("type");
    }
}
