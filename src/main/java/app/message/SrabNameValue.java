/*
 * Carries a name, two integers (value and srValue), a tag and a removeTag flag as a message. load
 * reads them from the JSON text after the base class reads its part, and toJson writes the same
 * five keys back on top of the base JSON. Every field has a getter except value, so value can be
 * read only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SrabNameValue extends BaseMessage {

	private String name;
	private int value;
	private int srValue;
	private String tag;
	private boolean removeTag;

	public SrabNameValue() {
		super(2097376, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.name = json.getString("name");
		this.value = json.getInt("value");
		this.srValue = json.getInt("srValue");
		tag = json.getString("tag");
		removeTag = json.getBoolean("removeTag");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("name", name);
		json.putInt("value", value);
		json.putInt("srValue", srValue);
		json.put("tag", tag);
		json.putBoolean("removeTag", removeTag);
		return json;
	}

	public String getName() {
		return name;
	}

	public int getSrValue() {
		return srValue;
	}

	public String getTag() {
		return tag;
	}

	public boolean getRemoveTag() {
		return removeTag;
	}

	@Override
	public String toString() {
		return "SRABNameValue{" + "name=" + name + "," + "value=" + value + "," + "srValue=" + srValue + "," + "tag="
				+ tag + "," + "removeTag=" + removeTag +

				"}";
	}

}
