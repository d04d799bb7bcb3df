/*
 * A request to show the like box, carrying no fields of its own. load and toJson pass everything
 * through the base class unchanged.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Asks to show the like box
*/
public class ShowLikeBox extends BaseMessage {

	public ShowLikeBox() {
		super(4194336, 0, 0);
	}

	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
	}
	
	public JsonObject toJson() {
		final JsonObject out = super.toJson();
		return out;
	}

	public String toString() {
		return "ShowLikeBox{" +
		"}";
	}
}
