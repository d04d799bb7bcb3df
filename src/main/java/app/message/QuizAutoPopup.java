/*
 * Holds one rateUs string on top of PriorityMessage rather than BaseMessage; load reads it after
 * the parent's fields, and toJson adds it to the parent's JSON under the same key.
 */
package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;

public class QuizAutoPopup extends PriorityMessage {
	
	private String rateUs;
	public QuizAutoPopup() {
		super(2097320,0,0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.rateUs = root.getString("rateUs");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.put("rateUs", rateUs);
		return root;
	}

	@Override
	public String toString() {
		return "QuizAutoPopup{" + 
				"rateUs=" + rateUs +
				"}";
	}
}
