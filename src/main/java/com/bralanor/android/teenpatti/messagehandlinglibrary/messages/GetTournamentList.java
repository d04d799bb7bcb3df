/*
 * Carries a single int gameId beside the AbstractMessage fields; toJson adds it under gameId and
 * fromJson reads it from the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetTournamentList extends AbstractMessage {

    private int gameId;

    public GetTournamentList() {
        super(7340034, 0, 0);
    }

    /**
     * receiver and ver go to the superclass with the fixed id. The no-argument form leaves gameId
     * at 0 until fromJson runs.
     */
    public GetTournamentList(long receiver, long ver, int gameId) {
        super(7340034, receiver, ver);
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "GetTournamentList{" +
                "gameId=" + gameId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        gameId = json.getInt("gameId");
    }
}
