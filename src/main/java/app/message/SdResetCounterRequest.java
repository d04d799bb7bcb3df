/*
 * Request with a chip type, a chip amount as a long and a context type. They are set by the
 * five-argument constructor or by load and written back by toJson under the keys chipType, chips
 * and contextType.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SdResetCounterRequest extends BaseMessage {
    private int chipType;
    private long chips;
    private int contextType;

    public SdResetCounterRequest() {
        super(4194366, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        chipType = json.getInt("chipType");
        chips = json.getLong("chips");
        contextType = json.getInt("contextType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("chipType", chipType);
        json.putLong("chips", chips);
        json.putInt("contextType", contextType);
        return json;
    }

    @Override
    public String toString() {
        // The label is SDResetCounterReq rather than the class name, so logs show that text.
        return "SDResetCounterReq{chipType=" + chipType + ",chips=" + chips + ",contextType=" + contextType + "}";
    }

    public SdResetCounterRequest(long receiverId, long senderId, int chipType, long chips, int contextType) {
        // Uses the same base constant as the no-arg constructor, with caller-supplied receiver and
        // sender.
        super(4194366, receiverId, senderId);
        this.chipType = chipType;
        this.chips = chips;
        this.contextType = contextType;
    }

}
