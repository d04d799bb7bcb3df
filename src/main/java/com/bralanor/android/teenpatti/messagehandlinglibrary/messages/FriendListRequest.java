/*
 * Sends a list of ids as longs together with an int game id and an int app type as a message.
 * ListConverter turns the list into a JSON array in toJson and back into a list in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class FriendListRequest extends AbstractMessage {

    private List<Long> fbuid;
    private int gameId;
    private int apptype;

    public FriendListRequest() {
        super(0x200101, 0L, 0L);
    }

    /**
     * The list is kept by reference, so edits the caller makes before toJson are included in the
     * message.
     */
    public FriendListRequest(long receiverUID, long senderUID, List<Long> fbuid, int gameId, int apptype) {
        super(0x200101, receiverUID, senderUID);
        this.fbuid = fbuid;
        this.gameId = gameId;
        this.apptype = apptype;
    }

    @Override
    public String toString() {
        return "FriendListRequest{"
                + "fbuid=" + fbuid + ","
                + "gameId=" + gameId + ","
                + "apptype=" + apptype + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("fbuid", new ListConverter().toArray(fbuid));
        json.put("gameId", gameId);
        json.put("apptype", apptype);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Replaces the field with a new list built from the array under "fbuid", the same key
        // toJson writes.
        fbuid = new ListConverter().toList(json.getArray("fbuid"));
        gameId = json.getInt("gameId");
        apptype = json.getInt("apptype");
    }
}
