/*
 * Message with no fields of its own: load and toJson only delegate to the base class. The two
 * constructors differ only in the receiver and sender ids passed up.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CollectNujBonus extends BaseMessage {
    public CollectNujBonus() {
        super(18874405, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        return json;
    }

    @Override
    public String toString() {
        return "CollectNUJBonus{}";
    }

    public CollectNujBonus(long receiverId, long senderId) {
        super(18874405, receiverId, senderId);
    }

}
