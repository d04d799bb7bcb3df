/*
 * Carries one long, currTrnId, alongside the AbstractMessage fields. toJson writes it and fromJson
 * reads it under the same key, after the superclass handles its own part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetLastBattleDet extends AbstractMessage {
    private long currTrnId;
    public GetLastBattleDet ()
    {
        super(12582922,0,0);
    }
    /**
     * pong and i are forwarded unchanged to the superclass after the fixed id; currTrn is stored
     * as currTrnId.
     */
    public GetLastBattleDet(long pong, long i, long currTrn) {
        super (12582922, pong, i);
        currTrnId = currTrn;
    }
    @Override
    public String toString() {
        return "GetLastBattleDet{" +
                "currTrnId=" + currTrnId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("currTrnId", currTrnId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        currTrnId = json.getLong("currTrnId");
    }
}
