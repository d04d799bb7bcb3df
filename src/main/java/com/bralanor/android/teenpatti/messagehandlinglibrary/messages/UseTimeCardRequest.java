/*
 * Request carrying one int under the key gid. The three-argument constructor sets client and
 * server ids through the base class. toJson and fromJson add or read that key after the base
 * fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UseTimeCardRequest extends AbstractMessage {
    private int gid;

    public UseTimeCardRequest() {
        // Empty form for fromJson. Client and server ids are 0, and gid stays 0 until parsed.
        super(2097239,0,0);
    }

    public UseTimeCardRequest(long clientId, long serverId, int gid) {
        // Same type number as the no-argument constructor, so both forms serialize as the same
        // message kind.
        super(2097239,clientId,serverId);
        this.gid=gid;
    }

    @Override
    public String toString() {
        return "UseTimeCardRequest{"
                + "gid=" + gid
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("gid",gid);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gid = messageJson.getInt("gid");
    }
}
