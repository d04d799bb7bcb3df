/*
 * Sends a session id string and an int game id as a message, writing both to JSON on top of the
 * base message's fields and reading them back with fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FaceBookDisconnect extends AbstractMessage {

    private String sessionId;
    private int gameId;

    /**
     * Used on the receiving side: sessionId stays null and gameId zero until fromJson sets them.
     */
    public FaceBookDisconnect() {
        super(0x200055, 0L, 0L);
    }

    public FaceBookDisconnect(long receiverUID, long senderUID, String sessionId, int gameId) {
        super(0x200055, receiverUID, senderUID);
        this.sessionId = sessionId;
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "FaceBookDisconnect{"
                + "sessionId=" + sessionId + ","
                + "gameId=" + gameId + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("sessionId", sessionId);
        json.put("gameId", gameId);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        // The base fields must be read first; this class then parses the same string again for its
        // own two keys.
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        sessionId = json.getString("sessionId");
        gameId = json.getInt("gameId");
    }
}
