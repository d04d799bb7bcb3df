/*
 * Holds a long chip amount and an int game id, built either by the field constructor with procId
 * and seqId or empty for load. load and toJson map both fields to the keys chips and gameId on top
 * of BaseMessage's JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetAllPrivateTemplate extends BaseMessage {

	private long chips;
	private int gameId;

	public GetAllPrivateTemplate() {
		super(3145740, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		chips = jO.getLong("chips");
		gameId = jO.getInt("gameId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("chips", chips);
		jO.putInt("gameId", gameId);
		return jO;
	}

	@Override
    public String toString() {
       return "GetAllPrivateTemplate{"
            + "chips=" + chips
            + ",gameId=" + gameId
            + "}";
    }

	public GetAllPrivateTemplate(long procId, long seqId, long chips, int gameId) {
		super(3145740, procId, seqId);
		this.chips = chips;
		this.gameId = gameId;
	}
}
