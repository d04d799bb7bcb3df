/*
 * Request carrying a list of requested players plus type, game id and fbUId; the list travels as a
 * nested JSON object that MessageListCodec decodes in load and encodes in toJson, while the
 * scalars use keys equal to the field names.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class PlayerRequest extends BaseMessage {

	/**
	 * Raw List; the constructor stores the caller's list reference directly, so later changes the
	 * caller makes to that list show up in this message.
	 */
	private List requestedPlayers;
	private int type;
	private int gameId;
	private long fbUId;

	public PlayerRequest() {
		super(5242881, 0, 0);
	}

	public PlayerRequest(long playerId, long receiverId, List requestedPlayers,
			int type, int gameId, long fbUId) {
		super(5242881, receiverId, playerId);
		this.requestedPlayers = requestedPlayers;
		this.type = type;
		this.gameId = gameId;
		this.fbUId = fbUId;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		requestedPlayers = new MessageListCodec().decode(jsonobj
				.getJsonObject("requestedPlayers"));
		type = jsonobj.getInt("type");
		gameId = jsonobj.getInt("gameId");
		fbUId = jsonobj.getLong("fbUId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("requestedPlayers", new MessageListCodec()
				.encode(requestedPlayers));
		obj.putInt("type", type);
		obj.putInt("gameId", gameId);
		obj.putLong("fbUId", fbUId);
		return obj;
	}

	@Override
	public String toString() {
		return "PlayerRequest{requestedPlayers=" + requestedPlayers + ",type="
				+ type + ",gameId=" + gameId + ",fbUId=" + fbUId + "}";
	}
}
