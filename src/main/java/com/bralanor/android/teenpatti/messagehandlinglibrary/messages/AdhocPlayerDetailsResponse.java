/*
 * A message with code 2097289 that has no fields of its own. Its JSON output and parsing are
 * exactly what AbstractMessage provides.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdhocPlayerDetailsResponse extends AbstractMessage {
    public AdhocPlayerDetailsResponse() {
        super(2097289, 0, 0);
    }

    @Override
    public String toString() {
        // Prints empty braces because there are no subclass fields to show, and superclass fields
        // are not included.
        return "AdhocPlayerDetailsResponse{" +
                '}';
    }


    @Override
    public MessageJson toJson() {
        return super.toJson();
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        new MessageJson(messageJson);
    }
}
