/*
 * Message with no fields of its own. load stores nothing beyond what BaseMessage.load keeps, and
 * toJson returns the JSON that BaseMessage builds, so an instance carries only its UID and the
 * receiver and sender ids given at construction.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AddFriendNujShown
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

    public AddFriendNujShown() {
        super(AddFriendNujShown.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddFriendNUJShown{}");
        return sb.toString();
    }

    /**
     * Sets the receiver and sender ids on the base message. The no-arg constructor uses 0 for
     * both.
     */
    public AddFriendNujShown(long receiverId, long senderId) {
        super(AddFriendNujShown.UID, receiverId, senderId);
    }

    public static final int UID = 0x120002D;
}
