/*
 * Outgoing claim request carrying one game id. The three-argument constructor fills the sender,
 * receiver and game id for sending, while the no-argument one leaves them at 0 for fromJson to
 * fill.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LpHBetAmountClaimRequest extends AbstractMessage {

    private int gameId;
    public LpHBetAmountClaimRequest() {
        super(2097333, 0, 0);
    }

    public LpHBetAmountClaimRequest(long senderId, long receiverId, int gameId) {
        // Uses the same first base argument as the empty constructor, so both build the same
        // message kind.
        super(2097333, senderId, receiverId);
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "LpHBetAmountClaimRequest{gameId=" + gameId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        this.gameId = messageJson.getInt("gameId");
    }
}
