/*
 * A claim message with no fields of its own: the two-id constructor sets only the receiver and
 * player ids in AbstractMessage, and toJson and fromJson add nothing beyond what the base class
 * writes and reads.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDBonusClaim extends AbstractMessage {

    public SDBonusClaim(){
        super(4194368, 0L, 0L);
    }

    public SDBonusClaim(long receiverId, long playerId) {
        super(4194368, receiverId, playerId);
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
    }

    @Override
    public String toString() {
        return "SDBonusClaim{" +
                "}";
    }
}
