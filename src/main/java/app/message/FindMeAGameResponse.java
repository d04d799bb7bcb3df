/*
 * Response holding one boolean, result, read from and written to the key of the same name after
 * the superclass handles its part; only load sets it, so a fresh instance holds false.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FindMeAGameResponse extends BaseMessage {

	private boolean result;

	public FindMeAGameResponse() {
		super(3145730, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		result = jsonobj.getBoolean("result");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putBoolean("result", result);
		return obj;
	}

	@Override
	public String toString() {
		return "FindMeAGameResponse{result=" + result + "}";
	}
}
