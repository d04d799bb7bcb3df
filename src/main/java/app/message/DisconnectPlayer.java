/*
 * Signals a lost player connection and carries no fields of its own. load only lets the base class
 * read the text, and toJson returns the base object unchanged.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Player has lost connectivity
*/
public class DisconnectPlayer extends BaseMessage {

	@Override
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
	}
	
	public JsonObject toJson() {
		final JsonObject out = super.toJson();
		return out;
	}

	public String toString() {
		return "DisconnectPlayer{" +
		"}";
	}
	
	public DisconnectPlayer() {
		super(1048582, 0, 0);
	}
}
