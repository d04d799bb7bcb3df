/*
 * Defines a message with no fields of its own: both constructors pass a fixed id and two longs to
 * AbstractMessage, so toJson returns only the superclass output and toString prints an empty body.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetTournamentHistory extends AbstractMessage {

    public GetTournamentHistory() {
        super(7340047, 0, 0);
    }

    public GetTournamentHistory(long receiver, long ver) {
        super(7340047, receiver, ver);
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
        return "GetTournamentHistory{" + '}';
    }
}
