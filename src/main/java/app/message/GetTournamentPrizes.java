/*
 * Carries a long tournament id and an int game id, read by load from "tournamentId" and "gameId"
 * and written back under the same keys by toJson. There is no field constructor, so both values
 * stay 0 until a payload is loaded.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetTournamentPrizes
extends BaseMessage {
    private long tournamentId;
    private int gameId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.tournamentId = data.getLong("tournamentId");
        this.gameId = data.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("tournamentId", this.tournamentId);
        json.putInt("gameId", this.gameId);
        return json;
    }

    public GetTournamentPrizes() {
        super(GetTournamentPrizes.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: after loading tournamentId 1001 and gameId 3, this prints
        // GetTournamentPrizes{tournamentId=1001,gameId=3}.
        sb.append("GetTournamentPrizes{tournamentId=").append(this.tournamentId).append(",gameId=").append(this.gameId).append("}");
        return sb.toString();
    }

    public static final int UID = 0x70000E;
}
