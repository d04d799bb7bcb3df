/*
 * Sends a game id with code 2097307. The three-argument constructor fills the player and receiver
 * ids plus gameId, while the no-argument one leaves all three at 0 for fromJson to fill.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdvVideoCompleteRequest extends AbstractMessage {
    private int gameId;

    public AdvVideoCompleteRequest() {
        super(2097307, 0, 0);
    }

    public AdvVideoCompleteRequest(long playerId, long receiverId, int gameId) {
        super(2097307, playerId, receiverId);
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "AdvVideoCompleteRequest{gameId=" + this.gameId +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The key here is gameId, whereas AdhocMessageRequest uses gid for its game-like id.
        // fromJson must read the exact key written here.
        json.put("gameId", this.gameId);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.gameId = json.getInt("gameId");
    }
}
