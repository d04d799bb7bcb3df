/*
 * A winner result decoded from JSON: the winning player id as a long and the chips won as an int.
 * Each is written and read under the same key after the base class handles its part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GameWinner extends AbstractMessage
{
    /**
     * No getters are declared, so both values are reachable only through toJson and toString.
     */
    private long gplayerID;

    private int chipsWon;



    public GameWinner()
    {
        super(4194326, 0, 0);
    }



    @Override
    public String toString()
    {
        return("GameWinner{" + "gplayerID=" + this.gplayerID + "," + "chipsWon=" + this.chipsWon + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("gplayerID", this.gplayerID);
        json.put("chipsWon", this.chipsWon);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.gplayerID = json.getLong("gplayerID");
        this.chipsWon = json.getInt("chipsWon");
    }
}
