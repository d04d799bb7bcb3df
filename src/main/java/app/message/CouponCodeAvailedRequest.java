/*
 * Request carrying one int, from. It is set by the three-argument constructor or by load, and
 * toJson writes it under the key "from" next to BaseMessage's own fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CouponCodeAvailedRequest
extends BaseMessage {
    private int from;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.from = data.getInt("from");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("from", this.from);
        return json;
    }

    public CouponCodeAvailedRequest() {
        super(CouponCodeAvailedRequest.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CouponCodeAvailedRequest{from=").append(this.from).append("}");
        return sb.toString();
    }

    /**
     * Example: new CouponCodeAvailedRequest(5, 9, 1) stores from = 1 and passes receiverId 5 and
     * senderId 9 to BaseMessage. toJson then adds "from": 1.
     */
    public CouponCodeAvailedRequest(long receiverId, long senderId, int from) {
        super(CouponCodeAvailedRequest.UID, receiverId, senderId);
        this.from = from;
    }

    public static final int UID = 0x200108;
}
