/*
 * Carries two long amounts, lAmt and uAmt, along with a name, a type and a value as a message.
 * load reads them from the JSON text after the base part, and toJson writes the same keys back.
 * Every field has a getter except name.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SrDataRange extends BaseMessage {

	public SrDataRange() {
		super(2097375, 0, 0);
	}

	private long lAmt;
	private long uAmt;
	private String name;
	private int type;
	private int value;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.lAmt = json.getLong("lAmt");
		this.uAmt = json.getLong("uAmt");
		this.name = json.getString("name");
		this.type = json.getInt("type");
		this.value = json.getInt("value");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putLong("lAmt", lAmt);
		json.putLong("uAmt", uAmt);
		json.put("name", name);
		json.putInt("type", type);
		json.putInt("value", value);
		return json;
	}

	public long getLAmt() {
		return lAmt;
	}

	public int getType() {
		return type;
	}

	public long getUAmt() {
		return uAmt;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		// The label printed is SRDataRange, spelled differently from the class name.
		return "SRDataRange{" + "lAmt=" + lAmt + "," + "uAmt=" + uAmt + "," + "name=" + name + "," + "type=" + type + ","
				+ "value=" + value +

				"}";
	}

}
