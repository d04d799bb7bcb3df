/*
 * A request carrying one boolean, isAuto. It is created with sender and receiver ids by the
 * three-argument constructor and written to JSON under isAuto after the base class's entries.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetCollectiblesReq extends AbstractMessage
{
    /**
     * Stays false when built with the empty constructor, until fromJson reads the key with
     * getBoolean.
     */
    private boolean isAuto;



    public GetCollectiblesReq()
    {
        super(18874392, 0, 0);
    }



    public GetCollectiblesReq(long expressedBy, long expressedTo, boolean isAuto)
    {
        super(18874392, expressedBy, expressedTo);

        this.isAuto = isAuto;
    }



    @Override
    public String toString()
    {
        return("GetCollectiblesReq{" + "isAuto=" + this.isAuto + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("isAuto", this.isAuto);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.isAuto = json.getBoolean("isAuto");
    }
}
