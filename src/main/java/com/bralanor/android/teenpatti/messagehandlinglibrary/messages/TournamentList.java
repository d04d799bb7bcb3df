/*
 * Message carrying two tournament lists and a poll interval, converted to and from JSON. toJson
 * lets the base class build the object, then adds three keys. fromJson lets the base class parse
 * the text, then parses the same string again to read those keys back. Both lists pass through
 * ListConverter as JSON arrays.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TournamentList extends AbstractMessage {
    private List<TournamentDetails> tournamentDetList;
    private List<TournamentPlayerDetails> playerTournaments;
    private int pollInterval;

    /**
     * Passes a fixed type number and two zeros to the base class. Fields stay null or 0 until
     * fromJson fills them.
     */
    public TournamentList() {
        super(7340035,0,0);
    }

    public List<TournamentDetails> getTournamentDetList() {
        return tournamentDetList;
    }

    public List<TournamentPlayerDetails> getPlayerTournaments() {
        return playerTournaments;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    @Override
    public String toString() {
        return "TournamentList{"
                + "tournamentDetList=" + tournamentDetList
                + ",playerTournaments=" + playerTournaments
                + ",pollInterval=" + pollInterval
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // Each key written here must match the key fromJson reads, or that value is lost on a
        // round trip.
        messageJson.put("tournamentDetList",new ListConverter().toJsonArray(tournamentDetList));
        messageJson.put("playerTournaments",new ListConverter().toJsonArray(playerTournaments));
        messageJson.put("pollInterval",pollInterval);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // Each list is rebuilt by a fresh ListConverter from the nested JSON under its key.
        tournamentDetList = new ListConverter().fromJsonArray(messageJson.getMessageJson("tournamentDetList"));
        playerTournaments = new ListConverter().fromJsonArray(messageJson.getMessageJson("playerTournaments"));
        pollInterval = messageJson.getInt("pollInterval");
    }
}
