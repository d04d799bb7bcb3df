/*
 * Carries one status value, stored as a long under the key "status". load reads it after the base
 * class reads its part, and toJson adds it to the base object.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class WatchAdResponse extends BaseMessage {
	private long status;
	
	public WatchAdResponse() {
		super(2097264, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.status = data.getLong("status");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("status", this.status);
		return data;
	}

	public String toString() {
		return "WatchAdResponse{status=" + this.status + 
		"}";
	}
}
