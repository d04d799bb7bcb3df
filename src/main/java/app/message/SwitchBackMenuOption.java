/*
 * Message for one switch-back menu entry. load fills five fields from JSON after BaseMessage, a
 * getter exposes each of them, and toJson writes the same five keys back. There are no setters, so
 * the values change only through load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SwitchBackMenuOption extends BaseMessage {
	private int tempId;
	private String text;
	private boolean played;
	/**
	 * The field, the JSON key and the getter all use the name isFixedLimit.
	 */
	private boolean isFixedLimit;
	/**
	 * bootAmount is an int, read with getInt and written with putInt.
	 */
	private int bootAmount;
	public SwitchBackMenuOption() {
		super(4194371, 0, 0);
	}

	@Override
	public void load(String str) {
		super.load(str);
		JsonObject jsonobject = new JsonObject(str);
		tempId = jsonobject.getInt("tempId");
		// text is read with getString and written back with plain put; the other four fields use
		// typed getters and putters.
		text = jsonobject.getString("text");
		played = jsonobject.getBoolean("played");
		isFixedLimit = jsonobject.getBoolean("isFixedLimit");
		bootAmount = jsonobject.getInt("bootAmount");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jsonobject = super.toJson();
		jsonobject.putInt("tempId", tempId);
		jsonobject.put("text", text);
		jsonobject.putBoolean("played", played);
		jsonobject.putBoolean("isFixedLimit", isFixedLimit);
		jsonobject.putInt("bootAmount", bootAmount);
		return jsonobject;
	}

	public int getBootAmount() {
		return bootAmount;
	}

	public int getTempId() {
		return tempId;
	}

	public String getText() {
		return text;
	}

	public boolean isFixedLimit() {
		return isFixedLimit;
	}

	public boolean isPlayed() {
		return played;
	}

	@Override
	public String toString() {
		return "SwitchBackMenuOption{tempId=" + tempId + ",text=" + text + ",played=" + played + ",isFixedLimit="
				+ isFixedLimit + ",bootAmount=" + bootAmount + "}";
	}
}
