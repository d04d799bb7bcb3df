/*
 * Holds a tournament id as a long and a game id as an int next to the AbstractMessage fields, and
 * moves both to and from MessageJson under the keys tournamentId and gameId.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetTournamentLeaderBoard extends AbstractMessage {

    private long tournamentId;
    private int gameId;

    public GetTournamentLeaderBoard() {
        super(7340038, 0, 0);
    }

    /**
     * The fixed id is passed to the superclass together with receiver and ver; tourId lands in
     * tournamentId and gameId is kept as given.
     */
    public GetTournamentLeaderBoard(long receiver, long ver, long tourId, int gameId) {
        super(7340038, receiver, ver);
        this.tournamentId = tourId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "GetTournamentLeaderBoard{" +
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
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        tournamentId = json.getLong("tournamentId");
        gameId = json.getInt("gameId");
    }
}
