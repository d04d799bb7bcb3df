/*
 * Builds a message that carries a game id and a type. The four-argument constructor passes un and
 * uid to the superclass and stores the other two values. toJson writes them under "gid" and
 * "messageType", and fromJson reads the same keys back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChipsGiveAwayRequest extends AbstractMessage {

    private int gid;
    private int messageType;

    public ChipsGiveAwayRequest() {
        // This form uses zero for un and uid and leaves gid and messageType at 0 until fromJson
        // sets them.
        super(2097284, 0L, 0L);
    }

    public ChipsGiveAwayRequest(long un, long uid, int id, int type) {
        // Uses the same code as the no-argument constructor, so both forms build the same kind of
        // message.
        super(2097284, un, uid);
        this.gid = id;
        this.messageType = type;
    }

    @Override
    public String toString() {
        return "ChipsGiveAwayRequest{" +
                "gid=" + gid +
                ",messageType=" + messageType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("messageType", messageType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gid = jsonObject.getInt("gid");
        messageType = jsonObject.getInt("messageType");
    }
}
