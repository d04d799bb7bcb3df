/*
 * Carries one int, gameId, beside the AbstractMessage fields. toJson adds it to the superclass
 * output and fromJson reads it back from the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetPlayerBattleDet extends AbstractMessage {
    private int gameId;
    public GetPlayerBattleDet ()
    {
        super (12582924, 0,0);
    }
    /**
     * pong and i are handed unchanged to the superclass after the fixed id, and gameId is stored
     * as given.
     */
    public GetPlayerBattleDet(long pong,long i,int gameId) {
        super (12582924, pong, i);
        this.gameId = gameId;
    }
    @Override
    public String toString() {
        return "GetPlayerBattleDet{" +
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
