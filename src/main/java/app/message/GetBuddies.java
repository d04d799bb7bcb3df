/*
 * Request message without fields of its own: load and toJson only pass through BaseMessage, so the
 * JSON holds the base values alone.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetBuddies extends BaseMessage {

    public GetBuddies() {
        super(18874369, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        return jsonobject;
    }

    @Override
    public String toString() {
        return "GetBuddies{}";
    }

    /**
     * Sets the two header values for BaseMessage, using the same code as the empty constructor.
     */
    public GetBuddies(long l, long l1) {
        super(18874369, l, l1);
    }
}
