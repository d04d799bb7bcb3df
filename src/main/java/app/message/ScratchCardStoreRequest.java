/*
 * Sends or restores one boolean click value, set either through the constructor or by load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ScratchCardStoreRequest extends BaseMessage {

    // Fields
    private boolean click;

    // Constructor
    public ScratchCardStoreRequest(long receiverId, long senderId, boolean click) {
	super(2097402, receiverId, senderId);
	this.click = click;
    }

    public ScratchCardStoreRequest() {
	super(2097402, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	// The field is named click, but its JSON key and toString label are isClick. load and toJson
	// both use isClick.
	click = json.getBoolean("isClick");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putBoolean("isClick", click);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("ScratchCardStoreRequest{").append("isClick=")
		.append(click).append("}");
	return sb.toString();
    }
}
