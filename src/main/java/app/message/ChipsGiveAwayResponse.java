/*
 * Reads a chip count and an integer messageType from JSON after the base fields, and writes both
 * back under the same keys; with no setters, the values come only from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChipsGiveAwayResponse extends BaseMessage {

	private long chips;
	private int messageType;

	public ChipsGiveAwayResponse() {
		super(2097285, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		// chips is read as a long, so counts beyond the int range survive the round trip.
		chips = root.getLong("chips");
		messageType = root.getInt("messageType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putLong("chips", chips);
		root.putInt("messageType", messageType);
		return root;
	}

	public long getChips() {
		return chips;
	}

	public int getMessageType() {
		return messageType;
	}

	@Override
	public String toString() {
		return "ChipsGiveAwayResponse{" + "chips=" + chips + ",messageType=" + messageType + "}";
	}

}
