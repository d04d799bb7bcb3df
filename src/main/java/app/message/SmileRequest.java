/*
 * Request carrying one int, smileId. It is set by the three-argument constructor or by load, and
 * toJson writes it under the key "smileId".
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SmileRequest
extends BaseMessage {
    private int smileId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.smileId = data.getInt("smileId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("smileId", this.smileId);
        return json;
    }

    public SmileRequest() {
        super(SmileRequest.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is the short form SmileReq, so a search of log text for the full class
        // name will not find these entries.
        sb.append("SmileReq{smileId=").append(this.smileId).append("}");
        return sb.toString();
    }

    /**
     * Example: new SmileRequest(8, 9, 3) stores smileId 3 and passes receiverId 8 and senderId 9
     * to BaseMessage.
     */
    public SmileRequest(long receiverId, long senderId, int smileId) {
        super(SmileRequest.UID, receiverId, senderId);
        this.smileId = smileId;
    }

    public static final int UID = 0x40001C;
}
