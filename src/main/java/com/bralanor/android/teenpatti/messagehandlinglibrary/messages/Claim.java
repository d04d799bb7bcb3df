/*
 * Wraps a single game id. The three-argument constructor passes un and uid to the superclass and
 * stores the id, which toJson writes and fromJson reads under "gameId".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Claim extends AbstractMessage{
    private int gameId;

    public Claim() {
        // With no arguments, un and uid are zero and gameId stays 0 until fromJson reads it.
        super(2097157, 0L, 0L);
    }

    public Claim(long un, long uid,int id) {
        super(2097157, un, uid);
        this.gameId = id;
    }

    @Override
    public String toString() {
        return "Claim{" +
                "gameId=" + gameId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gameId = jsonObject.getInt("gameId");
    }

}
