/*
 * Request carrying an id, a minimum amount and a game type string, filled either by the
 * five-argument constructor before sending or by load on receipt; toJson writes the same three
 * keys that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniGamePlayEnabledReq extends BaseMessage {

	private int id;
	/**
	 * Field and key are both spelled minBootAmout, and load and toJson must keep using that exact
	 * key for a written message to load back.
	 */
	private long minBootAmout;
	private String gameType;

	public MiniGamePlayEnabledReq() {
		super(26214405, 0, 0);
	}

	public MiniGamePlayEnabledReq(long playerId, long receiverId, int id,
			long minBootAmout, String gameType) {
		super(26214405, playerId, receiverId);
		this.id = id;
		this.minBootAmout = minBootAmout;
		this.gameType = gameType;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		id = jsonobj.getInt("id");
		minBootAmout = jsonobj.getLong("minBootAmout");
		gameType = jsonobj.getString("gameType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("id", id);
		obj.putLong("minBootAmout", minBootAmout);
		obj.put("gameType", gameType);
		return obj;
	}

	@Override
	public String toString() {
		return "MiniGamePlayEnabledReq{id=" + id + ",minBootAmout="
				+ minBootAmout + ",gameType=" + gameType + "}";
	}
}
