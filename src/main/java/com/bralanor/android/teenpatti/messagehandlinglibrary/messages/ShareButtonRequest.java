/*
 * Sends a game id and a lobby flag. Here gameId is a long, written and read with getLong, while
 * several other messages in this package hold gameId as an int. Code that copies a game id between
 * those messages and this one must convert between int and long. The four-argument constructor
 * forwards both player ids to the parent.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShareButtonRequest extends AbstractMessage {


    private long gameId;
    private boolean lobby;

    public ShareButtonRequest() {
        super(14680070, 0L, 0L);
    }

    public ShareButtonRequest(long sendFromPlayerId, long toPlayerId, long gameId, boolean lobby) {

        super(14680070, sendFromPlayerId, toPlayerId);

        this.gameId = gameId;
        this.lobby = lobby;
    }




    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        json.put("gameId", gameId);
        json.put("lobby", lobby);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);

        gameId = json.getLong("gameId");
        lobby = json.getBoolean("lobby");
    }

    @Override
    public String toString() {
        return "ShareButtonRequest{" +
                "gameId=" + gameId +
                ",lobby=" + lobby +
                "}";
    }
}
