/*
 * Receives a list of player ids as longs in one message; with only the empty constructor, the list
 * is null until fromJson fills it, and it leaves again only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class FetchCoolOffPlayers extends AbstractMessage {

    private List<Long> coolOffPlayers;

    public FetchCoolOffPlayers() {
        super(0x50000D, 0L, 0L);
    }

    @Override
    public String toString() {
        return "FetchCoolOffPlayers{"
                + "coolOffPlayers=" + coolOffPlayers + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        // The key "coolOffPlayers" must match the one fromJson reads for the list to survive a
        // round trip.
        json.put("coolOffPlayers", new ListConverter().toArray(coolOffPlayers));
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        coolOffPlayers = new ListConverter().toList(json.getArray("coolOffPlayers"));
    }
}
