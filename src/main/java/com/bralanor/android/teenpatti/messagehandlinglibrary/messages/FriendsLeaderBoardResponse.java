/*
 * Receives a list of leaderboard detail entries from JSON and hands it out through a getter. With
 * only the empty constructor, the list is null until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class FriendsLeaderBoardResponse extends AbstractMessage {

    private List<LeaderBoardsFriendsDetail> leaderBoardsFriendsDetail;

    public FriendsLeaderBoardResponse() {
        super(0x200017, 0L, 0L);
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes what toJson would
     * write.
     */
    public List<LeaderBoardsFriendsDetail> getLeaderBoardsFriendsDetail() {
        return leaderBoardsFriendsDetail;
    }

    @Override
    public String toString() {
        return "FriendsLeaderBoardResponse{"
                + "leaderBoardsFriendsDetail=" + leaderBoardsFriendsDetail + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("leaderBoardsFriendsDetail", new ListConverter().toArray(leaderBoardsFriendsDetail));
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Reads the array under the same key toJson writes and stores a new list built from it.
        leaderBoardsFriendsDetail = new ListConverter().toList(json.getArray("leaderBoardsFriendsDetail"));
    }
}
