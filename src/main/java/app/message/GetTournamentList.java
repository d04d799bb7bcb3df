/*
 * Request naming one game id. It is built either with the three-argument constructor or empty and
 * then filled by load. toJson adds the id under "gameId" to the JSON that BaseMessage produces.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetTournamentList
extends BaseMessage {
    private int gameId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.gameId = data.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("gameId", this.gameId);
        return json;
    }

    public GetTournamentList() {
        super(GetTournamentList.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetTournamentList{gameId=").append(this.gameId).append("}");
        return sb.toString();
    }

    /**
     * Example: new GetTournamentList(0, 42, 3) sets gameId 3 and passes receiverId 0 and senderId
     * 42 to BaseMessage.
     */
    public GetTournamentList(long receiverId, long senderId, int gameId) {
        super(GetTournamentList.UID, receiverId, senderId);
        this.gameId = gameId;
    }

    public static final int UID = 0x700002;
}
