/*
 * Carries a month and a year as a message: load reads both from JSON after the base fields, toJson
 * writes them back under the same keys, and toString shows only these two values.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AgeGateRequest extends BaseMessage {

	private int month;
	private int year;
	
	public AgeGateRequest(){
		super(2097410, 0, 0);
	}
	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		month = root.getInt("month");
		year = root.getInt("year");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putInt("month", this.month);
		root.putInt("year", this.year);
		return root;
	}

	@Override
	public String toString() {
			return "AgeGateRequest{" +
			"month=" + month +
			",year=" + year +
			"}";
	}

	/**
	 * Sets the ids and both values directly, while the no-argument constructor leaves all of them
	 * at 0 until load runs.
	 */
	public AgeGateRequest(long receiverId, long senderId, int month, int year) {
		super(2097410, receiverId, senderId);
		this.month = month;
		this.year = year;
	}

}
