/*
 * Carries one boolean status flag. load reads it from JSON after the base fields, toJson writes it
 * back under the key status, and toString prints it. No accessor reads it from outside.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class InviteFriendDisplay extends BaseMessage {

    // Fields
    private boolean status;

    // Constructor
    public InviteFriendDisplay() {
	super(2097185, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	status = json.getBoolean("status");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putBoolean("status", status);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("InviteFriendDisplay{").append("status=").append(status)
		.append("}");
	return sb.toString();
    }
}
