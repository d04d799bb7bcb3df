/*
 * Field-less message: load and toJson add nothing to what the base class handles. The constructors
 * differ only in whether the receiver and sender ids are zero or passed in.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CollectPlayerDetReq extends BaseMessage {
    public CollectPlayerDetReq() {
        super(18874411, 0L, 0L);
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
        return "CollectPlayerDetReq{}";
    }

    public CollectPlayerDetReq(long receiverId, long senderId) {
        super(18874411, receiverId, senderId);
    }

}
