/*
 * Request with no body fields. toJson returns exactly the JSON that BaseMessage builds, and load
 * stores nothing beyond what BaseMessage.load keeps.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class RequestPlayerInboxCount
extends BaseMessage {
    @Override
    public void load(String payload) {
        super.load(payload);
        new JsonObject(payload);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        return json;
    }

    public RequestPlayerInboxCount() {
        super(RequestPlayerInboxCount.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestPlayerInboxCnt{}");
        return sb.toString();
    }

    /**
     * Sets the receiver and sender ids on the base message. The no-arg constructor uses 0 for
     * both.
     */
    public RequestPlayerInboxCount(long receiverId, long senderId) {
        super(RequestPlayerInboxCount.UID, receiverId, senderId);
    }

    public static final int UID = 0x500003;
}
