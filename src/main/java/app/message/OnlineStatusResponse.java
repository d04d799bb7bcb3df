/*
 * Pairs a long userId with a boolean status. load reads both after BaseMessage.load, toJson writes
 * them onto the base JSON, and each has a getter. It is built only empty, so the values are 0 and
 * false until load runs.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class OnlineStatusResponse extends BaseMessage {

	private long userId;
	private boolean status;

	public OnlineStatusResponse() {
		super(18874380, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		userId = jO.getLong("userId");
		status = jO.getBoolean("status");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("userId", userId);
		jO.putBoolean("status", status);
		return jO;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isStatus() {
		return status;
	}

	@Override
    public String toString() {
       return "OnlineStatusResponse{"
            + "userId=" + userId
            + ",status=" + status
            + "}";
    }
}
