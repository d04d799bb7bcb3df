/*
 * Carries one player action and its bet amount as a JSON message. The four-argument constructor
 * builds an outgoing message, while the empty one is filled later by fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GamePlayMessage extends AbstractMessage
{
    private int actionType;

    private long betAmount;



    public GamePlayMessage()
    {
        super(4194306, 0, 0);
    }




    public GamePlayMessage(long expressedBy, long expressedTo, int actionType, long betAmount)
    {
        // Uses the same message code as the empty constructor; only the sender and receiver ids
        // differ, and they are passed straight to the base.
        super(4194306, expressedBy, expressedTo);

        this.actionType = actionType;
        this.betAmount = betAmount;
    }



    @Override
    public String toString()
    {
        return("GamePlayMessage{" + "actionType=" + this.actionType + "," + "betAmount=" + this.betAmount + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("actionType", this.actionType);
        json.put("betAmount", this.betAmount);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        // The keys read here must match those written in toJson for a message to survive a round
        // trip.
        this.actionType = json.getInt("actionType");
        this.betAmount = json.getLong("betAmount");
    }
}
