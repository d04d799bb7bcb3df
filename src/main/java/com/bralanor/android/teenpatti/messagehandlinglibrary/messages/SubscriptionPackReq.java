/*
 * Request carrying an expiry length in days and a gid. The four-argument constructor builds it,
 * and toJson writes both on top of the base message JSON. fromJson reads the same two int keys
 * back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SubscriptionPackReq extends AbstractMessage {
    private int expiryInDays;
    private int gid;

    public SubscriptionPackReq() {
        super(2097382, 0, 0);
    }

    /**
     * sender fills the base constructor's second argument and playerId its third. The no-argument
     * form leaves both ints at zero.
     */
    public SubscriptionPackReq(long sender, long playerId, int expiryInDays, int gid) {
        super(2097382, sender, playerId);
        this.expiryInDays = expiryInDays;
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "SubscriptionPackReq{" +
                "expiryInDays=" + expiryInDays +
                ",gid=" + gid +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("expiryInDays", expiryInDays);
        json.put("gid", gid);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        expiryInDays = messageJson.getInt("expiryInDays");
        gid = messageJson.getInt("gid");
    }
}
