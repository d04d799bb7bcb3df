/*
 * Holds one boolean under the "isValidaAge" key on top of the base message fields; with no
 * constructor argument or setter, it only gets a value from load and stays false until then.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AgeGateResponse extends BaseMessage {

	private boolean isValidaAge;

	public AgeGateResponse() {
		super(2097411, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.isValidaAge = root.getBoolean("isValidaAge");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putBoolean("isValidaAge", isValidaAge);
		return root;
	}

	public boolean isValidaAge() {
		return isValidaAge;
	}

	@Override
	public String toString() {
		return "AgeGateResponse{" +
				"isValidaAge=" + isValidaAge +
				"}";
	}

}
