/*
 * Request for a mini leaderboard, keyed by trnId and gameId. It is built with sender and receiver
 * ids for sending, or left empty for fromJson to fill. toJson and fromJson both use the field
 * names as keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MiniLeaderBoardReq extends AbstractMessage {

    private long trnId;
    private int gameId;

    public MiniLeaderBoardReq() {
        super(12582920, 0, 0);
    }

    public MiniLeaderBoardReq(long senderId, long receiverId, long trnId, int gameId) {
        super(12582920, senderId, receiverId);
        this.trnId = trnId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "MiniLeaderBoardReq{trnId=" + trnId + ",gameId=" + gameId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("trnId", trnId);
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // trnId is a long read with getLong, so ids above the int range are kept, while gameId
        // uses getInt.
        this.trnId = messageJson.getLong("trnId");
        this.gameId = messageJson.getInt("gameId");
    }
}
