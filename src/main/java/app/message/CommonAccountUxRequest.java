/*
 * A request carrying one int type code on top of the base message. The no-arg constructor leaves
 * sender and receiver at zero for load to fill, while the three-arg constructor sets them and the
 * type directly.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Common account UX request.
*/
public class CommonAccountUxRequest extends BaseMessage {

	/** type */
	private int type;
	
	public CommonAccountUxRequest() {
		super(2097387, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.type = data.getInt("type");
	}
	
	public JsonObject toJson() {
		final JsonObject out = super.toJson();
		out.putInt("type", this.type);
		return out;
	}

	public String toString() {
		return "CommonAccountUxRequest{type=" + this.type + 
		"}";
	}

	/**
	 * Passes the same fixed first argument as the no-arg constructor, but real sender and receiver
	 * values instead of zeros.
	 */
	public CommonAccountUxRequest (long sender, long receiver, int type) {
		super(2097387, sender, receiver);
		
		this.type = type;
	}
}
