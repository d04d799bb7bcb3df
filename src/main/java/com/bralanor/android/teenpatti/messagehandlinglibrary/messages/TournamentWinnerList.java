/*
 * Wraps a list of winner entries for JSON transfer. toJson adds the list as an array through
 * ListConverter after the base fields. fromJson rebuilds it from the same key after the base class
 * has parsed the text.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TournamentWinnerList extends AbstractMessage {
    private List<TournamentWinner> winnerList;

    public TournamentWinnerList() {
        // Fixed type number with zeros for the other base arguments. The list stays null until
        // fromJson.
        super(7340042,0,0);
    }

    @Override
    public String toString() {
        return "TournamentWinnerList{"
                + "winnerList=" + winnerList
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("winnerList",new ListConverter().toJsonArray(winnerList));
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // Replaces the whole list on each call; entries are not merged with earlier ones.
        winnerList = new ListConverter().fromJsonArray(messageJson.getMessageJson("winnerList"));
    }
}
