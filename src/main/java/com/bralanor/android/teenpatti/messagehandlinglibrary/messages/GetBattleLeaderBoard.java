/*
 * A request naming a tournament by trnId (a long) and a game (an int). The four-argument
 * constructor builds it with sender and receiver ids, and toJson adds both fields after the base
 * class's entries. fromJson restores them from the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetBattleLeaderBoard extends AbstractMessage
{
    private long trnId;

    private int gameId;



    public GetBattleLeaderBoard()
    {
        // Shares its message code with the four-argument constructor, which differs only in
        // passing real sender and receiver ids.
        super(12582915, 0, 0);
    }



    public GetBattleLeaderBoard(long expressedBy, long expressedTo, long trnId, int gameId)
    {
        super(12582915, expressedBy, expressedTo);

        this.trnId = trnId;
        this.gameId = gameId;
    }



    @Override
    public String toString()
    {
        return("GetBattleLeaderBoard{" + "trnId=" + this.trnId + "," + "gameId=" + this.gameId + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("trnId", this.trnId);
        json.put("gameId", this.gameId);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.trnId = json.getLong("trnId");
        this.gameId = json.getInt("gameId");
    }
}
