/*
 * Carries one int, gid, as a message. load restores it from JSON text after the base fields, and
 * toJson writes it back under the same key. With only the empty constructor, gid is set only by
 * load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdhocMessageRequest extends BaseMessage {

    // Fields
    private int gid;

    // Constructor
    public AdhocMessageRequest() {
	super(2097286, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	gid = json.getInt("gid");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("gid", gid);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("AdhocMessageRequest{").append("gid=")
		.append(gid).append("}");
	return sb.toString();
    }
}
