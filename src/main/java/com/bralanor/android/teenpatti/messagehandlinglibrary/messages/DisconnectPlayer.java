/*
 * A message with no fields of its own: serialization is left entirely to AbstractMessage, and
 * toString prints an empty body.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class DisconnectPlayer extends AbstractMessage {
    public DisconnectPlayer() {
        super(1048582, 0, 0);
    }

    @Override
    public MessageJson toJson() {
        // Returns the base JSON unchanged, since there is nothing to add.
        return super.toJson();
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
    }

    @Override
    public String toString() {
        return "DisconnectPlayer{}";
    }
}
