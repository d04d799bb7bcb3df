/*
 * Builds a request with a message id, an app version, a game id and a login channel. The full
 * constructor sets these and hands the receiver and player ids to the base class. The no-argument
 * constructor leaves them at their defaults for load to fill, and toJson writes the four keys that
 * load reads.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PredefinedMsgRequest extends BaseMessage {

	public PredefinedMsgRequest() {
		super(2097222, 0, 0);
	}

	public PredefinedMsgRequest(long receiverId, long playerId, int messageId, String appVersion, int gameId,
			int loginChannel) {
		// Both constructors pass the same type code, so a message built either way carries the
		// same code.
		super(2097222, receiverId, playerId);
		this.messageId = messageId;
		this.appVersion = appVersion;
		this.gameId = gameId;
		this.loginChannel = loginChannel;
	}

	private int messageId;
	private String appVersion;
	private int gameId;
	private int loginChannel;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.messageId = json.getInt("messageId");
		this.appVersion = json.getString("appVersion");
		this.gameId = json.getInt("gameId");
		this.loginChannel = json.getInt("loginChannel");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("messageId", messageId);
		json.put("appVersion", appVersion);
		json.putInt("gameId", gameId);
		json.putInt("loginChannel", loginChannel);
		return json;
	}

	@Override
	public String toString() {
		return "PredefinedMsgRequest{" + "messageId=" + messageId + "," + "appVersion=" + appVersion + "," + "gameId="
				+ gameId + "," + "loginChannel=" + loginChannel +

				"}";
	}

}
