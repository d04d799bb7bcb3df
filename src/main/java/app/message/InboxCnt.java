/*
 * Carries a single inbox count as an int under the key "cnt". load reads it after the base class
 * has read its own part of the same text, and toJson adds it to the base object.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Inbox count
 *
 */
public class InboxCnt extends BaseMessage {

	/** Count */
	private int cnt;
	
	public InboxCnt() {
		super(5242882, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.cnt = data.getInt("cnt");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putInt("cnt", this.cnt);
		return data;
	}

	public int getCnt() {
		return cnt;
	}

	public String toString() {
		return "InboxCnt{cnt=" + this.cnt + 
		"}";
	}
}
