/*
 * Carries one long, buddyId, beside the AbstractMessage fields; toJson writes it and fromJson
 * reads it back under the key buddyId.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetUserProfileRequest extends AbstractMessage
{
    private long buddyId;
    public GetUserProfileRequest ()
    {
        super(18874375,0,0);
    }
    /**
     * receiverId and classId pass unchanged to the superclass after the fixed id. The no-argument
     * form leaves buddyId at 0 until fromJson fills it.
     */
    public GetUserProfileRequest(long receiverId,long classId,long buddyId)
    {
        super(18874375,receiverId,classId);
        this.buddyId=buddyId;
    }
    @Override
    public String toString()
    {
        return "GetUserProfileRequest{" +
                "buddyId=" +buddyId+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("buddyId", buddyId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        buddyId = json.getLong("buddyId");
    }
}
