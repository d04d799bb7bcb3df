/*
 * Carries one tournamentId. The full constructor sets it along with the ids; the no-argument one
 * leaves it 0 until load reads it, and toJson writes it under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TopupRequest extends BaseMessage{

	private long tournamentId;
	public TopupRequest() {
		super(7340060, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.tournamentId = root.getLong("tournamentId");
		
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putLong("tournamentId", tournamentId);
		return root;
	}

	@Override
	public String toString() {
		return "TopupRequest{"+
				"tournamentId="+tournamentId+
				"}";
	}
	public TopupRequest(long receiverID, long senderID, long tournamentId) {
		super(7340060, receiverID, senderID);
		this.tournamentId = tournamentId;
	}
}
