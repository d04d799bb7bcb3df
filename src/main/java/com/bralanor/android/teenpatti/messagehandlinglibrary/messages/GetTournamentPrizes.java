/*
 * Carries a long tournamentId and an int gameId over the AbstractMessage fields. The only
 * constructor leaves both at 0, so they take other values only through fromJson, which reads the
 * same keys toJson writes.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetTournamentPrizes extends AbstractMessage {

    private long tournamentId;
    private int gameId;

    public GetTournamentPrizes() {
        super(7340046, 0, 0);
    }


    @Override
    public String toString() {
        return "GetTournamentPrizes{" +
                "tournamentId=" + tournamentId +
                ",gameId=" + gameId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tournamentId", tournamentId);
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        // The superclass reads its fields from obj before this method parses the same string again
        // for its own two values.
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        tournamentId = json.getLong("tournamentId");
        gameId = json.getInt("gameId");
    }
}
