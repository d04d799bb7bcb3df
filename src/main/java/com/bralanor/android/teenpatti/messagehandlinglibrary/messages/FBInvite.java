/*
 * Wraps a long request id and an int count as a message, written to and read from JSON beside the
 * base message's fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FBInvite extends AbstractMessage {

    private long requestId;
    private int cnt;

    public FBInvite() {
        super(0x500008, 0L, 0L);
    }

    /**
     * requestId is a long and cnt an int; fromJson reads them back with getLong and getInt to
     * match.
     */
    public FBInvite(long receiverUID, long senderUID, long requestId, int cnt) {
        super(0x500008, receiverUID, senderUID);
        this.requestId = requestId;
        this.cnt = cnt;
    }

    @Override
    public String toString() {
        return "FBInvite{"
                + "requestId=" + requestId + ","
                + "cnt=" + cnt + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("requestId", requestId);
        json.put("cnt", cnt);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        // Base fields are read before this class's keys, from a second parse of the same text.
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        requestId = json.getLong("requestId");
        cnt = json.getInt("cnt");
    }
}
