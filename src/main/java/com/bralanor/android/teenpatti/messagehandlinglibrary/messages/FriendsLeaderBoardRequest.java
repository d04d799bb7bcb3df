/*
 * Sends a list of user ids as longs and an int game id as a message. ListConverter turns the list
 * into a JSON array in toJson and back into a list in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class FriendsLeaderBoardRequest extends AbstractMessage {

    private List<Long> userId;
    private int gameId;

    public FriendsLeaderBoardRequest() {
        super(0x200016, 0L, 0L);
    }

    /**
     * The list is kept by reference, so the caller's later edits show up when toJson runs.
     */
    public FriendsLeaderBoardRequest(long receiverUID, long senderUID, List<Long> userId, int gameId) {
        super(0x200016, receiverUID, senderUID);
        this.userId = userId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "FriendsLeaderBoardRequest{"
                + "userId=" + userId + ","
                + "gameId=" + gameId + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("userId", new ListConverter().toArray(userId));
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Builds a new list from the array under "userId", the same key toJson writes, and
        // replaces the stored one.
        userId = new ListConverter().toList(json.getArray("userId"));
        gameId = json.getInt("gameId");
    }
}
