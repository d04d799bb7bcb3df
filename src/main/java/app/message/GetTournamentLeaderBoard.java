/*
 * Carries a tournament id and a game id under message code 7340038, on top of BaseMessage. The
 * no-argument constructor leaves both at 0 until load fills them. The four-argument constructor
 * sets both and passes fromId and toId to BaseMessage.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetTournamentLeaderBoard extends BaseMessage {

    /**
     * tournamentId is a long and gameId an int, and each uses a JSON key spelled like its field.
     */
    private long tournamentId;
    private int gameId;

    public GetTournamentLeaderBoard() {
        super(7340038, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        tournamentId = js.getLong("tournamentId");
        gameId = js.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putLong("tournamentId", tournamentId);
        js.putInt("gameId", gameId);
        return js;
    }

    @Override
    public String toString() {
        return "GetTournamentLeaderBoard{" + "tournamentId=" + tournamentId + ",gameId=" + gameId + '}';
    }

    /**
     * Uses the same message code as the no-argument constructor. The two must stay equal for both
     * ways of building this message to agree.
     */
    public GetTournamentLeaderBoard(long fromId, long toId, long tournamentId, int gameId) {
        super(7340038, fromId, toId);
        this.tournamentId = tournamentId;
        this.gameId = gameId;
    }

}
