/*
 * A request with no fields of its own. Both constructors pass the same message code to the base,
 * and toJson and fromJson add nothing beyond what the base class writes and reads.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetBuddies extends AbstractMessage
{
    public GetBuddies()
    {
        super(18874369, 0, 0);
    }



    public GetBuddies(long expressedBy, long expressedTo)
    {
        super(18874369, expressedBy, expressedTo);
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        new MessageJson(jsonString);
    }



    @Override
    public String toString()
    {
        // Returns fixed text, since there are no fields to print.
        return("GetBuddies{}");
    }
}
