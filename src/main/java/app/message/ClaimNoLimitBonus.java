/*
 * Request carrying two integers, gid and chipsType, built either empty for load or filled through
 * the four-argument constructor before sending; toJson and load use matching keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ClaimNoLimitBonus extends BaseMessage {

	private int gid;
	private int chipsType;

	public ClaimNoLimitBonus() {
		super(2097279, 0, 0);
	}

	public ClaimNoLimitBonus(long playerId, long receiverId, int gid,
			int chipsType) {
		super(2097279, playerId, receiverId);
		this.gid = gid;
		this.chipsType = chipsType;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		gid = jsonobj.getInt("gid");
		// The key is all lowercase, chipstype, in both load and toJson, and toString prints that
		// spelling too.
		chipsType = jsonobj.getInt("chipstype");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("gid", gid);
		obj.putInt("chipstype", chipsType);
		return obj;
	}

	@Override
	public String toString() {
		return "ClaimNoLimitBonus{gid=" + gid + ",chipstype=" + chipsType + "}";
	}
}
