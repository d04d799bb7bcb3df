/*
 * Holds a boolean show flag and an int from value. load fills both from JSON after the base
 * fields, toJson writes them back under the same keys, and read-only getters hand them to callers.
 * Nothing other than load assigns either field.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CouponCodeAvailedResponse extends BaseMessage {

    // Fields
    private boolean show;
    private int from;

    // Constructor
    public CouponCodeAvailedResponse() {
	super(2097417, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	show = json.getBoolean("show");
	from = json.getInt("from");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putBoolean("show", show);
	json.putInt("from", from);
	return json;
    }

    // Setters and Getters
    public int getFrom() {
        return from;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("CouponCodeAvailedResponse{").append("show=").append(show)
		.append(",from=").append(from).append("}");
	return sb.toString();
    }
}
