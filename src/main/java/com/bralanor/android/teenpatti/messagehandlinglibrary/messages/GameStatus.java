/*
 * Carries a status code and a time value for a game, decoded from JSON after the base class reads
 * its own part. toJson writes both back under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GameStatus extends AbstractMessage
{
    private int status;

    /**
     * time has no getter, so outside this class it is visible only through toJson and toString. It
     * is an int and is read with getInt.
     */
    private int time;



    public GameStatus()
    {
        super(4194323, 0, 0);
    }



    public int getStatus()
    {
        return this.status;
    }



    @Override
    public String toString()
    {
        return("GameStatus{" + "status=" + this.status + "," + "time=" + this.time + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("status", this.status);
        json.put("time", this.time);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.status = json.getInt("status");
        this.time = json.getInt("time");
    }
}
