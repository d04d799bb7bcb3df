/*
 * Request message with no fields of its own, so load and toJson pass through BaseMessage only and
 * the output is the base JSON alone.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CtsClaimReq extends BaseMessage {
    public CtsClaimReq() {
        super(18874397, 0, 0);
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
        return "CtsClaimReq{}";
    }

    /**
     * Passes the two header values to BaseMessage with the same code as the empty constructor.
     */
    public CtsClaimReq(long l, long l1) {
        super(18874397, l, l1);
    }
}
