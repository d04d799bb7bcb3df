/*
 * Carries two chat mute settings as ints. load reads them from JSON after the base fields, toJson
 * writes them back under the same keys, and read-only getters hand them to callers.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ChatMuteAttribute extends BaseMessage {

    // Fields
    private int autoPopExpireTime;
    private int maxMuteCount;

    // Constructor
    public ChatMuteAttribute() {
	super(2097377, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	// The keys start with a capital letter, unlike the field names. load, toJson and toString all
	// spell them AutoPopExpireTime and MaxMuteCount.
	autoPopExpireTime = json.getInt("AutoPopExpireTime");
	maxMuteCount = json.getInt("MaxMuteCount");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("AutoPopExpireTime", autoPopExpireTime);
	json.putInt("MaxMuteCount", maxMuteCount);
	return json;
    }

    // Setters and Getters
    public int getAutoPopExpireTime() {
        return autoPopExpireTime;
    }

    public int getMaxMuteCount() {
        return maxMuteCount;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("ChatMuteAttribute{").append("AutoPopExpireTime=")
		.append(autoPopExpireTime).append(",MaxMuteCount=").append(
			maxMuteCount).append("}");
	return sb.toString();
    }
}
