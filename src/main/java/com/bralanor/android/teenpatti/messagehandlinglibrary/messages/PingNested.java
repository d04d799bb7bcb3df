/*
 * Plain message with one int, long, float, double, boolean and String. Ping and PingResponse embed
 * it as a single field and as list items. The classID that those parents read from the nested JSON
 * can only come from the base class's toJson, because this class writes only its six my* keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PingNested extends AbstractMessage {
	private int myInt;
	private long myLong;
	private float myFloat;
	private double myDouble;
	private boolean myBoolean;
	private String myString;

	public PingNested() {
		super(1048579, 0, 0);
	}

	@Override
	public String toString() {
		return "PingNested{" + "myInt=" + this.myInt + "," + "myLong=" + this.myLong + "," + "myFloat=" + this.myFloat + "," + "myDouble=" + this.myDouble + "," + "myBoolean=" + this.myBoolean + "," + "myString=" + this.myString + "}";
	}

	@Override
	public MessageJson toJson() {
		// Has no nested members, so unlike its parents nothing here dereferences another message.
		MessageJson json = super.toJson();
		json.put("myInt", this.myInt);
		json.put("myLong", this.myLong);
		json.put("myFloat", this.myFloat);
		json.put("myDouble", this.myDouble);
		json.put("myBoolean", this.myBoolean);
		json.put("myString", this.myString);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// Each getter matches its field's type, so the float and double values are read back with
		// their own widths.
		this.myInt = messageJson.getInt("myInt");
		this.myLong = messageJson.getLong("myLong");
		this.myFloat = messageJson.getFloat("myFloat");
		this.myDouble = messageJson.getDouble("myDouble");
		this.myBoolean = messageJson.getBoolean("myBoolean");
		this.myString = messageJson.getString("myString");
	}
}
