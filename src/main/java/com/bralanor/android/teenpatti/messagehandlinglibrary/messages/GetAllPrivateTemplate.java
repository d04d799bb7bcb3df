/*
 * A request carrying a chip amount and a game id. The four-argument constructor builds it with
 * sender and receiver ids, and toJson adds both fields after the base class's JSON. The empty
 * constructor plus fromJson rebuild one from a JSON string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetAllPrivateTemplate extends AbstractMessage
{
    private long chips;

    private int gameId;



    public GetAllPrivateTemplate()
    {
        // Both constructors pass the same message code; the empty one leaves sender, receiver,
        // chips and gameId at zero.
        super(3145740, 0, 0);
    }



    public GetAllPrivateTemplate(long expressedBy, long expressedTo, long chips, int gameId)
    {
        super(3145740, expressedBy, expressedTo);

        this.chips = chips;
        this.gameId = gameId;
    }



    @Override
    public String toString()
    {
        return("GetAllPrivateTemplate{" + "chips=" + this.chips + "," + "gameId=" + this.gameId + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("chips", this.chips);
        json.put("gameId", this.gameId);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.chips = json.getLong("chips");
        this.gameId = json.getInt("gameId");
    }
}
