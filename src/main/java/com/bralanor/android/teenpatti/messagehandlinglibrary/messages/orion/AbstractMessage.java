/*
 * Base for every message: holds a class ID, receiver ID and player ID, writes all three into a new
 * JSON object that subclasses then extend, and reads back only the player ID.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.JSONException;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;

import java.io.Serializable;

public class AbstractMessage implements Serializable {
    private static final long serialVersionUID = 6283096105086446380L;

    protected int classId;
    protected long receiverId;
    protected long playerId;

    public AbstractMessage(int classId, long receiverId, long playerId) {
        this.classId = classId;
        this.receiverId = receiverId;
        this.playerId = playerId;
    }

    public int getClassId() {
        return classId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    /**
     * The only public setter, so from outside the receiver can change after construction while the
     * class ID cannot.
     */
    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public MessageJson toJson() {
        MessageJson json = new MessageJson();
        // A JSONException from these three puts is printed and swallowed, so the caller still gets
        // the object; puts made later by subclasses are outside this catch.
        try {
            json.put("classID", classId);
            json.put("receiverID", receiverId);
            json.put("playerID", playerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(String message) {

        MessageJson params = new MessageJson(message);
        playerId = params.getLong("playerID");
    }
}
