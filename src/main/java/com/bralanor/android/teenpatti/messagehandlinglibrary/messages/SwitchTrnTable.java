/*
 * Request with code 7340049 carrying a tournament id and a game id. The four-argument constructor
 * passes receiver and sender to the base class and sets both values. toJson and fromJson write and
 * read them under matching keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchTrnTable extends AbstractMessage {
    /**
     * Kept as a long and read with getLong, while gameId is an int.
     */
    private long tournamentId;
    private int gameId;

    public SwitchTrnTable() {
        super(7340049, 0, 0);
    }

    public SwitchTrnTable(long reciverId, long senderId, long tournamentId, int gameId) {
        super(7340049, reciverId, senderId);
        this.tournamentId = tournamentId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "SwitchTrnTable{" +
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
    public void fromJson(String playerInfoJson) {
        super.fromJson(playerInfoJson);
        MessageJson messageJson = new MessageJson(playerInfoJson);
        tournamentId = messageJson.getLong("tournamentId");
        gameId = messageJson.getInt("gameId");
    }
}
