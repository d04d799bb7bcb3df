/*
 * A message carrying one player id. load and toJson both use the key "gPlayerID" with a capital D,
 * which differs from the field name gPlayerId, and the two must stay in step for a round trip.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetPlayerInfo extends BaseMessage {
	private int gPlayerId;
	
	public GetPlayerInfo() {
		super(4194334, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.gPlayerId = data.getInt("gPlayerID");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putInt("gPlayerID", this.gPlayerId);
		return data;
	}

	public String toString() {
		return "GetPlayerInfo{gPlayerID=" + this.gPlayerId + 
		"}";
	}
}
