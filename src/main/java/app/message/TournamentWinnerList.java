/*
 * Wraps a winner list as a message. load decodes it with MessageListCodec from the nested JSON
 * object under winnerList, and toJson encodes it back under the same key. There is no getter or
 * setter, so the list can be reached only through toJson and toString.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class TournamentWinnerList extends BaseMessage {

	public TournamentWinnerList() {
		super(7340042, 0, 0);
	}

	private List winnerList;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.winnerList = new MessageListCodec().decode(json.getJsonObject("winnerList"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("winnerList", new MessageListCodec().encode(winnerList));
		return json;
	}

	@Override
	public String toString() {
		return "TournamentWinnerList{" + "winnerList=" + winnerList +

				"}";
	}

}
