/*
 * Pairs an integer id with a string name, both set only by load and written back under the same
 * keys; name goes through the untyped put because it is the only String field.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LanguageDetails extends BaseMessage {

	private int id;
	private String name;

	public LanguageDetails() {
		super(2097252, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		id = jsonobj.getInt("id");
		name = jsonobj.getString("name");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("id", id);
		obj.put("name", name);
		return obj;
	}

	@Override
	public String toString() {
		return "LanguageDetails{id=" + id + ",name=" + name + "}";
	}
}
