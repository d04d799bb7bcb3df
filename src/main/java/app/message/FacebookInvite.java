/*
 * Message with a long requestId and an int count; load and toJson serialize both, and the
 * four-argument constructor sets them directly.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FacebookInvite extends BaseMessage {
    private long requestId;
    private int count;

    public FacebookInvite() {
        super(5242888, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.requestId = object.getLong("requestId");
        // The count field travels under the short key cnt in load, toJson and toString alike, so
        // renaming the field does not change the JSON.
        this.count = object.getInt("cnt");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putLong("requestId", this.requestId);
        object.putInt("cnt", this.count);
        return object;
    }

    @Override
    public String toString() {
        return "FBInvite{requestId=" + this.requestId + ",cnt=" + this.count + "}";
    }

    public FacebookInvite(long senderId, long receiverId, long requestId, int count) {
        super(5242888, senderId, receiverId);
        this.requestId = requestId;
        this.count = count;
    }
}
