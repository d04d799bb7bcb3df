/*
 * Carries a single long msgId on top of the AbstractMessage fields, written and read under the key
 * msgId.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetInviteRequests extends AbstractMessage
{
    private long msgId;
    public GetInviteRequests ()
    {
        super(18874383,0,0);
    }
    /**
     * The two leading longs go straight to the superclass along with the fixed id. With the
     * no-argument constructor, msgId stays 0 until fromJson sets it.
     */
    public GetInviteRequests (long receiverId,long classId,long msgId)
    {
        super(18874383,receiverId,classId);
        this.msgId=msgId;
    }
    @Override
    public String toString()
    {
        return "GetInviteRequests{" +
                "msgId=" + msgId+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("msgId", msgId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        msgId = json.getLong("msgId");
    }
}
