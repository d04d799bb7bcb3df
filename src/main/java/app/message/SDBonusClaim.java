/*
 * Request with no payload of its own; one constructor leaves both ids zero for load, the other
 * sets player and receiver ids, and load and toJson only call the superclass.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SDBonusClaim extends BaseMessage {

	public SDBonusClaim() {
		super(4194368, 0, 0);
	}

	public SDBonusClaim(long playerId, long receiverId) {
		super(4194368, playerId, receiverId);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		return obj;
	}

	@Override
	public String toString() {
		return "SDBonusClaim{}";
	}
}
