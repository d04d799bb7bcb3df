/*
 * Response with a gid, a text string and a reward amount, filled only by load and written back by
 * toJson under the same keys; only reward has a getter.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SwitchGameBonusResponse extends BaseMessage {

	private int gid;
	private String text;
	private long reward;

	public SwitchGameBonusResponse() {
		super(4194359, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		gid = jsonobj.getInt("gid");
		text = jsonobj.getString("text");
		// reward is a long, read with getLong and written with putLong.
		reward = jsonobj.getLong("reward");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("gid", gid);
		obj.put("text", text);
		obj.putLong("reward", reward);
		return obj;
	}

	public long getReward() {
		return reward;
	}

	@Override
	public String toString() {
		return "SwitchGameBonusResponse{gid=" + gid + ",text=" + text
				+ ",reward=" + reward + "}";
	}
}
