/*
 * A request with the same two fields as the leaderboard request, trnId and gameId, but its own
 * message code. Both are written after the base class's JSON entries and read back from the same
 * keys once the base has parsed the string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetBattlePrizes extends AbstractMessage
{
    private long trnId;

    private int gameId;



    public GetBattlePrizes()
    {
        super(12582923, 0, 0);
    }



    public GetBattlePrizes(long expressedBy, long expressedTo, long trnId, int gameId)
    {
        super(12582923, expressedBy, expressedTo);

        // The fields are stored after super returns, so the base constructor sees only the code
        // and the two ids.
        this.trnId = trnId;
        this.gameId = gameId;
    }



    @Override
    public String toString()
    {
        return("GetBattlePrizes{" + "trnId=" + this.trnId + "," + "gameId=" + this.gameId + "}");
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
