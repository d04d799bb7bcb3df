/*
 * Carries a long blockedId and a boolean flag, which load reads and toJson writes around
 * BaseMessage's part. There are no getters and no field constructor, so values set by load are
 * visible only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerBlockRequest extends BaseMessage {

	private long blockedId;
	private boolean flag;

	public PlayerBlockRequest() {
		super(2097221, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		blockedId = jO.getLong("blockedId");
		flag = jO.getBoolean("flag");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("blockedId", blockedId);
		jO.putBoolean("flag", flag);
		return jO;
	}

	@Override
    public String toString() {
       return "PlayerBlockRequest{"
            + "blockedId=" + blockedId
            + ",flag=" + flag
            + "}";
    }
}
