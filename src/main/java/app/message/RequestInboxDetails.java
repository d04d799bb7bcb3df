/*
 * Message under code 5242885 with no fields of its own. Its JSON content is only what
 * BaseMessage.load and BaseMessage.toJson handle, and the two-argument constructor only passes
 * fromId and toId to the base.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class RequestInboxDetails extends BaseMessage {

    public RequestInboxDetails() {
        super(5242885, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);

    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        return js;
    }

    @Override
    public String toString() {
        // Prints empty braces because the class adds no fields.
        return "RequestInboxDetails{" + '}';
    }

    public RequestInboxDetails(long fromId, long toId) {
        super(5242885, fromId, toId);

    }

}
