/*
 * Carries a tournamentId and a gameId. The full constructor sets them along with the ids, the
 * no-argument one leaves them 0 for load, and toJson writes them under the keys that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PlayerLeaderBoardRequest extends BaseMessage{

	private long tournamentId;
	private int gameId;
	
	public PlayerLeaderBoardRequest() {
		super(7340050, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.tournamentId = root.getLong("tournamentId");
		this.gameId = root.getInt("gameId");
		
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putLong("tournamentId", tournamentId);
		root.putInt("gameId", gameId);
		return root;
	}

	/**
	 * The text begins with "PlayerLeaderBoardReq", not the full class name, so anyone searching
	 * logged output needs that prefix.
	 */
	@Override
	public String toString() {
		return "PlayerLeaderBoardReq{" +
				"tournamentId="+tournamentId +
				",gameId="+gameId +
				"}";
	}
	public PlayerLeaderBoardRequest(long receiverID, long senderID, long tournamentId, int gameId) {
		super(7340050, receiverID, senderID);
		this.tournamentId = tournamentId;
		this.gameId = gameId;
	}
}
