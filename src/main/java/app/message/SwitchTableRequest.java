/*
 * Builds a request with a long tournamentId and an int gameId. The full constructor sets both and
 * hands the receiver and player ids to the base class, while the empty constructor leaves them for
 * load to fill from JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SwitchTableRequest extends BaseMessage {

	public SwitchTableRequest() {
		super(7340049, 0, 0);
	}

	public SwitchTableRequest(long receiverId, long playerId, long tournamentId, int gameId) {
		super(7340049, receiverId, playerId);
		this.tournamentId = tournamentId;
		this.gameId = gameId;
	}

	private long tournamentId;
	private int gameId;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		// tournamentId uses the long accessors in both load and toJson, so ids beyond the int
		// range keep their value.
		this.tournamentId = json.getLong("tournamentId");
		this.gameId = json.getInt("gameId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putLong("tournamentId", tournamentId);
		json.putInt("gameId", gameId);
		return json;
	}

	@Override
	public String toString() {
		return "SwitchTrnTable{" + "tournamentId=" + tournamentId + "," + "gameId=" + gameId +

				"}";
	}

}
