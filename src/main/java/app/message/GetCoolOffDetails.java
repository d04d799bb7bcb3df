/*
 * Request with no payload of its own; the two constructors differ only in whether player and
 * receiver ids are set, and load and toJson simply call through to the superclass.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetCoolOffDetails extends BaseMessage {

	public GetCoolOffDetails() {
		super(5242894, 0, 0);
	}

	public GetCoolOffDetails(long playerId, long receiverId) {
		super(5242894, playerId, receiverId);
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
		return "GetCoolOffDetails{}";
	}
}
