/*
 * Carries a single notice type number for the table. fromJson reads it under notifType after the
 * base class has parsed the same string, and toJson writes it back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GameTableNotif extends AbstractMessage
{
    /**
     * No getter exists, so the value leaves the class only through toJson and toString.
     */
    private int notifType;



    public GameTableNotif()
    {
        super(4194308, 0, 0);
    }



    @Override
    public String toString()
    {
        return("GameTableNotif{" + "notifType=" + this.notifType + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("notifType", this.notifType);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.notifType = json.getInt("notifType");
    }
}
