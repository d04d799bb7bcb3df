/*
 * Response holding one raw list of player details, decoded in load from the nested
 * playerDetailsList object by MessageListCodec and encoded back into that nested form by toJson;
 * the getter returns the stored list itself, not a copy.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class TournamentLeaderBoard extends BaseMessage {

	private List playerDetailsList;

	public TournamentLeaderBoard() {
		super(7340039, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		playerDetailsList = new MessageListCodec().decode(jsonobj
				.getJsonObject("playerDetailsList"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("playerDetailsList", new MessageListCodec()
				.encode(playerDetailsList));
		return obj;
	}

	public List getPlayerDetailsList() {
		return playerDetailsList;
	}

	@Override
	public String toString() {
		return "TournamentLeaderBoard{playerDetailsList=" + playerDetailsList
				+ "}";
	}
}
