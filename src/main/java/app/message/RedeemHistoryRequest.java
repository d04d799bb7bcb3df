package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Carries only base fields; toJson adds nothing to the base output.
 */
public class RedeemHistoryRequest extends BaseMessage {

    public RedeemHistoryRequest() {
        super(2097254,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        // Parsed only to validate the payload; this message has no fields of its own
        new JsonObject(str);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        return json;
    }

    @Override
    public String toString() {
        return "RedeemHistoryRequest{" + "}";
    }

    /**
     * Same id as the no-argument constructor; both must change together.
     */
    public RedeemHistoryRequest(long fromId, long toId) {
        super(2097254,fromId,toId);
    }
}
