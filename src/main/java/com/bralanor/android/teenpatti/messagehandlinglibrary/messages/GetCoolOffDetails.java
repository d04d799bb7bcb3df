/*
 * Defines a message with no fields of its own: both constructors only pass a fixed id and two long
 * values to AbstractMessage, and toJson and fromJson add nothing beyond what the superclass writes
 * and reads.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetCoolOffDetails extends AbstractMessage {

    public GetCoolOffDetails() {
        super(5242894, 0, 0);
    }

    public GetCoolOffDetails(long receiver, long ver) {
        super(5242894, receiver, ver);
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        new MessageJson(obj);
    }

    @Override
    public String toString() {
        return "GetCoolOffDetails{" + '}';
    }
}
