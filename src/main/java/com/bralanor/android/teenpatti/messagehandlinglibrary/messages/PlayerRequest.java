/*
 * Builds a request naming a list of player ids plus a type, a table number and an fbUId, and
 * converts it to and from MessageJson. The list goes through ListConverter in both directions. The
 * scalar fields are stored under their field names, and the same keys are read back in the same
 * order.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PlayerRequest extends AbstractMessage {

    private List<Long> requestedPlayers;
    private int type;
    private int gameId;
    private long fbUId;

    public PlayerRequest() {
        super(5242881,0,0);

    }

    /**
     * The first two arguments go to the superclass. tableId is stored in this class's own gameId
     * field, which is the value written under the "gameId" key. The list reference is kept as
     * given, not copied.
     */
    public PlayerRequest(long gameId, long source, List<Long> requestedPlayers, int type, int tableId, long fbUId) {
        super(5242881, gameId, source);
        this.requestedPlayers = requestedPlayers;
        this.type = type;
        this.gameId = tableId;
        this.fbUId = fbUId;
    }

    @Override
    public String toString() {
        return "PlayerRequest{" +
                "requestedPlayers=" + requestedPlayers +
                "," + "type=" + type +
                "," + "gameId=" + gameId +
                "," + "fbUId=" + fbUId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("requestedPlayers", (new ListConverter()).toJson(requestedPlayers));
        json.put("type", type);
        json.put("gameId", gameId);
        json.put("fbUId", fbUId);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        requestedPlayers = (new ListConverter()).toList(json.getJson("requestedPlayers"));
        type = json.getInt("type");
        gameId = json.getInt("gameId");
        fbUId = json.getLong("fbUId");

    }
}
