/*
 * Carries a long tournamentId and an int gameId over the AbstractMessage fields. toJson writes
 * both after the superclass keys, and fromJson reads them back from the same keys once the
 * superclass has parsed obj.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetTournamentInfo extends AbstractMessage {

    private long tournamentId;
    private int gameId;

    public GetTournamentInfo() {
        super(7340053, 0, 0);
    }

    /**
     * receiver and ver go unchanged to the superclass after the fixed id; tourId is stored as
     * tournamentId.
     */
    public GetTournamentInfo(long receiver, long ver, long tourId, int gameId) {
        super(7340053, receiver, ver);
        this.tournamentId = tourId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "GetTournamentInfo{" +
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
