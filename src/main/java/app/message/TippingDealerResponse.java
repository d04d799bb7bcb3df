/*
 * Response carrying a boolean status, a message text and a tippingPlayerId. load reads the three
 * keys after the base fields, toJson appends them, and a read-only getter exposes each one.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TippingDealerResponse extends BaseMessage {
    private boolean status;
    private String message;
    private long tippingPlayerId;

    public TippingDealerResponse() {
        // Only constructor, so the three fields hold false, null and zero until load runs.
        super(4194375, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.status = object.getBoolean("status");
        this.message = object.getString("message");
        // tippingPlayerId is a long, so it is read with getLong and written with putLong to match
        // that type.
        this.tippingPlayerId = object.getLong("tippingPlayerId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putBoolean("status", this.status);
        object.put("message", this.message);
        object.putLong("tippingPlayerId", this.tippingPlayerId);
        return object;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTippingPlayerId() {
        return this.tippingPlayerId;
    }

    public boolean isStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "TippingDealerResponse{status=" + this.status + ",message=" + this.message + ",tippingPlayerId=" + this.tippingPlayerId + "}";
    }
}
