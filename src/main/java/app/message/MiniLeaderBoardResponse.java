/*
 * Carries a player count and two nested player records as a message. load rebuilds each record
 * through ObjectFactory.create, passing the classID found inside that nested JSON object together
 * with the object's own text, then casts the result to BattlePlayerDetails. toJson writes each
 * record back through the record's own toJson.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class MiniLeaderBoardResponse extends BaseMessage {

	public MiniLeaderBoardResponse() {
		super(12582921, 0, 0);
	}

	private int noOfPlayers;
	private BattlePlayerDetails playerLeaderBoard;
	private BattlePlayerDetails lastPrizeWinner;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.noOfPlayers = json.getInt("noOfPlayers");
		// Each nested object must contain classID, and the factory must yield a
		// BattlePlayerDetails for it, or the cast throws ClassCastException.
		this.playerLeaderBoard = (BattlePlayerDetails) ObjectFactory.create(
				json.getJsonObject("playerLeaderBoard").getInt("classID"),
				json.getJsonObject("playerLeaderBoard").toString());
		this.lastPrizeWinner = (BattlePlayerDetails) ObjectFactory.create(
				json.getJsonObject("lastPrizeWinner").getInt("classID"),
				json.getJsonObject("lastPrizeWinner").toString());
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("noOfPlayers", noOfPlayers);
		// Both records must be set before toJson runs, because it calls toJson on each one; in
		// this class only load sets them.
		json.put("playerLeaderBoard", playerLeaderBoard.toJson());
		json.put("lastPrizeWinner", lastPrizeWinner.toJson());
		return json;
	}

	public BattlePlayerDetails getLastPrizeWinner() {
		return lastPrizeWinner;
	}

	public int getNoOfPlayers() {
		return noOfPlayers;
	}

	public BattlePlayerDetails getPlayerLeaderBoard() {
		return playerLeaderBoard;
	}

	@Override
	public String toString() {
		return "MiniLeaderBoardRes{" + "noOfPlayers=" + noOfPlayers + "," + "playerLeaderBoard=" + playerLeaderBoard
				+ "," + "lastPrizeWinner=" + lastPrizeWinner +

				"}";
	}

}
