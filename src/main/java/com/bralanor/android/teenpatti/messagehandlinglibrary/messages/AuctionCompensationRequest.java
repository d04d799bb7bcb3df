/*
 * Sends an auction id and a second player id with code 2097369. The four-argument constructor
 * fills everything, and the no-argument one leaves every value at 0 for fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AuctionCompensationRequest extends AbstractMessage {
    private int auctionId;
    /**
     * Named playerId2 in Java but written and read under the JSON key playerId, and printed as
     * playerId by toString. The key, not the field name, is what appears in the JSON.
     */
    private long playerId2;

    public AuctionCompensationRequest() {
        super(2097369, 0, 0);
    }

    /**
     * The first playerId goes to the superclass along with receiverId. The last argument is stored
     * separately in playerId2.
     */
    public AuctionCompensationRequest(long playerId, long receiverId, int auctionId, long playerId2) {
        super(2097369, playerId, receiverId);
        this.auctionId = auctionId;
        this.playerId2 = playerId2;
    }

    @Override
    public String toString() {
        return "AuctionCompensationRequest{auctionId=" + this.auctionId +
                ",playerId=" + this.playerId2 +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("auctionId", this.auctionId);
        json.put("playerId", this.playerId2);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.auctionId = json.getInt("auctionId");
        this.playerId2 = json.getLong("playerId");
    }
}
