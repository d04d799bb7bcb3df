/*
 * Builds a request carrying a game id. The only constructor takes the receiver and player ids for
 * the base class plus gameId, and toJson adds gameId to the base JSON under the key that load
 * reads back.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetPlayerBattleRequest extends BaseMessage {

	private int gameId;

	public GetPlayerBattleRequest(long receiverId, long playerId, int gameId) {
		super(12582924, receiverId, playerId);
		this.gameId = gameId;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.gameId = json.getInt("gameId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("gameId", gameId);
		return json;
	}

	@Override
	public String toString() {
		return "GetPlayerBattleDet{" + "gameId=" + gameId +

				"}";
	}

}
