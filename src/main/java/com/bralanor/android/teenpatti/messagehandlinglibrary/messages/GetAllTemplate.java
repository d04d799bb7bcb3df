/*
 * A request carrying only a game id. It is created with sender and receiver ids by the
 * three-argument constructor, or filled from JSON through fromJson after the base class reads its
 * part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetAllTemplate extends AbstractMessage
{
    private int gameId;



    public GetAllTemplate()
    {
        super(3145731, 0, 0);
    }



    public GetAllTemplate(long expressedBy, long expressedTo, int gameId)
    {
        super(3145731, expressedBy, expressedTo);

        this.gameId = gameId;
    }



    @Override
    public String toString()
    {
        return("GetAllTemplate{" + "gameId=" + this.gameId + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("gameId", this.gameId);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        // The key and type match the put in toJson, so a round trip restores the value.
        this.gameId = json.getInt("gameId");
    }
}
