/*
 * Wraps one list of leaderboard entries as a message. load decodes it with MessageListCodec from
 * the nested JSON object under leaderBoardsFriendsDetail, toJson encodes it back under the same
 * key, and the getter returns the list held. No setter exists, so only load changes it.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class FriendsLeaderBoardResponse extends BaseMessage {

	public FriendsLeaderBoardResponse() {
		super(2097175, 0, 0);
	}

	private List leaderBoardsFriendsDetail;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.leaderBoardsFriendsDetail = new MessageListCodec().decode(json.getJsonObject("leaderBoardsFriendsDetail"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("leaderBoardsFriendsDetail", new MessageListCodec().encode(leaderBoardsFriendsDetail));
		return json;
	}

	public List getLeaderBoardsFriendsDetail() {
		return leaderBoardsFriendsDetail;
	}

	@Override
	public String toString() {
		return "FriendsLeaderBoardResponse{" + "leaderBoardsFriendsDetail=" + leaderBoardsFriendsDetail +

				"}";
	}

}
