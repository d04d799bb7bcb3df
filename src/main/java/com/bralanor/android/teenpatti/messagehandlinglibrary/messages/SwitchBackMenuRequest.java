/*
 * Request with code 4194369 that has no payload of its own. It carries only what AbstractMessage
 * puts in its JSON, so toJson returns the base result unchanged and fromJson depends on the base
 * parse.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchBackMenuRequest extends AbstractMessage {

    public SwitchBackMenuRequest() {
        super(4194369, 0, 0);
    }

    /**
     * Only the receiver and sender ids are set.
     */
    public SwitchBackMenuRequest(long reciverId, long senderId) {
        super(4194369, reciverId, senderId);
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        return json;
    }

    @Override
    public void fromJson(String playerInfoJson) {
        super.fromJson(playerInfoJson);
        MessageJson messageJson = new MessageJson(playerInfoJson);
    }

    @Override
    public String toString() {
        return "SwitchBackMenuRequest{}";
    }
}
