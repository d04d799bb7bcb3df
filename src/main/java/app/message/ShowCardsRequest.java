/*
 * Sends no fields of its own: load and toJson pass straight through to the base class. The second
 * constructor sets the receiver and player ids and uses the same type code as the empty
 * constructor.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ShowCardsRequest extends BaseMessage {

	public ShowCardsRequest() {
		super(4194309, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		return json;
	}

	@Override
	public String toString() {
		return "ShowCardsRequest{" +

				"}";
	}

	public ShowCardsRequest(long receiverId, long playerId) {
		super(4194309, receiverId, playerId);
	}

}
