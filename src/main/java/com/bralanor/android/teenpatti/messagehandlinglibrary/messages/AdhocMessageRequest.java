/*
 * Carries a single integer, gid, as a message built with the fixed code 2097286. Its JSON form is
 * whatever AbstractMessage writes plus one gid key, and parsing reads that key back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdhocMessageRequest extends AbstractMessage {
    private int gid;

    /**
     * Passes 0 where other message classes pass player and receiver ids. There is no setter or
     * constructor argument for gid, so it stays 0 until fromJson assigns it.
     */
    public AdhocMessageRequest() {
        super(2097286, 0, 0);
    }

    @Override
    public String toString() {
        return "AdhocMessageRequest{gid=" + this.gid +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", this.gid);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.gid = json.getInt("gid");
    }
}
