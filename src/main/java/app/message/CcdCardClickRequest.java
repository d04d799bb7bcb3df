/*
 * Request with no fields of its own: both constructors pass the same type constant, the second
 * also setting player and receiver ids, and load and toJson leave all parsing and output to the
 * superclass.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CcdCardClickRequest extends BaseMessage {

	public CcdCardClickRequest() {
		super(4194354, 0, 0);
	}

	public CcdCardClickRequest(long playerId, long receiverId) {
		super(4194354, playerId, receiverId);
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
		return "CcdCardClickRequest{}";
	}
}
