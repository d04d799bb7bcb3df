/*
 * Defines a message with no fields of its own, only its fixed type code and zero receiver and
 * sender ids. Its JSON form is exactly what AbstractMessage writes and reads, since toJson adds no
 * keys and fromJson reads none.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class OpenBonousWindow extends AbstractMessage {
    public OpenBonousWindow() {
        super(2097171, 0l, 0l);
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();

        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
    }

    @Override
    public String toString() {
        return "OpenBonousWindow{" +
                '}';
    }
}
