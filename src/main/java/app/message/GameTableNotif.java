/*
 * Carries one notifType int. load reads it from JSON after the base fields, and toJson writes it
 * back under the same key. No accessor exposes it, so it is reachable from outside only through
 * toJson or toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GameTableNotif extends BaseMessage {

    // Fields
    private int notifType;

    // Constructor
    public GameTableNotif() {
	super(4194308, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	notifType = json.getInt("notifType");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("notifType", notifType);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("GameTableNotif{").append("notifType=").append(notifType)
		.append("}");
	return sb.toString();
    }
}
