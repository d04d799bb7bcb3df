/*
 * Inbound seat balance update carrying a player id, an updated balance, a seat id and a
 * force-token count. fromJson fills all four fields, and toJson writes them back under the same
 * keys. Getters expose every field except seatId, which appears only in toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChangeSeatBalance extends AbstractMessage {

    public ChangeSeatBalance() {
        // The fields are declared after this constructor and have no initializers, so Java has
        // already set them to zero when the constructor runs, and the declaration order has no
        // effect.
        super(4194324, 0L, 0L);


    }

    private long gplayerID;
    private long updateBal;
    private int seatId;
    private long forceTokens;

    public long getGplayerID() {
        return gplayerID;
    }


    public long getUpdateBal() {
        return updateBal;
    }

    public long getForceTokens() {
        return forceTokens;
    }

    @Override
    public String toString() {
        return "ChangeSeatBalance{" +
                "gplayerID=" + gplayerID +
                ",updateBal=" + updateBal +
                ",seatId=" + seatId +
                ",forceTokens=" + forceTokens +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gplayerID", gplayerID);
        json.put("updateBal", updateBal);
        json.put("seatId", seatId);
        json.put("forceTokens", forceTokens);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gplayerID = messageJson.getLong("gplayerID");
        updateBal = messageJson.getLong("updateBal");
        seatId = messageJson.getInt("seatId");
        forceTokens = messageJson.getLong("forceTokens");
    }
}
