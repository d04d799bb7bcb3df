/*
 * Carries a player count and two nested TournamentPlayerDetails objects. load rebuilds each nested
 * object through ObjectFactory, choosing its type from the nested "classID" value and passing the
 * nested JSON as text. toJson writes each nested object back by calling that object's own toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PlayerLeaderBoardRes extends BaseMessage {

    private int noOfPlayers;
    private TournamentPlayerDetails playerLeaderBoard;
    private TournamentPlayerDetails lastPrizeWinner;

    public PlayerLeaderBoardRes() {
        super(7340051, 0, 0);

    }

    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        JsonObject root = new JsonObject(jsonData);
        this.noOfPlayers = root.getInt("noOfPlayers");
        // Fetches the nested object twice, once for its classID and once as text. ObjectFactory
        // must return a TournamentPlayerDetails for that classID, or the cast throws
        // ClassCastException.
        this.playerLeaderBoard = (TournamentPlayerDetails) ObjectFactory
                .create(root.getJsonObject("playerLeaderBoard").getInt("classID"), root.getJsonObject("playerLeaderBoard").toString());
        this.lastPrizeWinner = (TournamentPlayerDetails) ObjectFactory
                .create(root.getJsonObject("lastPrizeWinner").getInt("classID"), root.getJsonObject("lastPrizeWinner").toString());

    }

    /**
     * Both nested objects must be set before this runs, because their toJson is called on them
     * directly.
     */
    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.putInt("noOfPlayers", noOfPlayers);
        root.put("playerLeaderBoard", playerLeaderBoard.toJson());
        root.put("lastPrizeWinner", lastPrizeWinner.toJson());
        return root;
    }

	public TournamentPlayerDetails getLastPrizeWinner() {
		return lastPrizeWinner;
	}

	public int getNoOfPlayers() {
		return noOfPlayers;
	}

	public TournamentPlayerDetails getPlayerLeaderBoard() {
		return playerLeaderBoard;
	}

	@Override
	public String toString() {
    	return  "PlayerLeaderBoardRes{" +
    			"noOfPlayers="+noOfPlayers +
                ",playerLeaderBoard="+playerLeaderBoard +
                ",lastPrizeWinner="+lastPrizeWinner +
    			"}";
    }
    
}
