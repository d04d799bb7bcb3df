/*
 * Carries an int smileId and a long smilePlayer value. load reads both from JSON after the base
 * fields, toJson writes them back, and both are exposed through getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SmileResponse extends BaseMessage {

    // Fields
    private int smileId;
    private long smilePlayer;

    // Constructor
    public SmileResponse() {
	super(4194333, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	smileId = json.getInt("smileId");
	// The JSON key is spelled smilePalyer. toJson and toString use that same spelling, so the key
	// and the field name differ.
	smilePlayer = json.getLong("smilePalyer");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("smileId", smileId);
	json.putLong("smilePalyer", smilePlayer);
	return json;
    }

    // Setters and Getters
    public int getSmileId() {
        return smileId;
    }

    public long getSmilePlayer() {
        return smilePlayer;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("SmileResponse{").append("smileId=").append(smileId)
		.append(",smilePalyer=").append(smilePlayer).append("}");
	return sb.toString();
    }
}
