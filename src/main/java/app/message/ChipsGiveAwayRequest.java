/*
 * Request with two int fields, gid and messageType, which load and toJson move to and from JSON
 * keys of the same names. The four-argument constructor sets them along with explicit sender and
 * receiver ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChipsGiveAwayRequest extends BaseMessage {
    private int gid;
    private int messageType;

    public ChipsGiveAwayRequest() {
        // Both constructors pass the same numeric code to the base; this one leaves the sender and
        // receiver ids at zero.
        super(2097284, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.gid = object.getInt("gid");
        this.messageType = object.getInt("messageType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("gid", this.gid);
        object.putInt("messageType", this.messageType);
        return object;
    }

    @Override
    public String toString() {
        return "ChipsGiveAwayRequest{gid=" + this.gid + ",messageType=" + this.messageType + "}";
    }

    public ChipsGiveAwayRequest(long senderId, long receiverId, int gid, int messageType) {
        super(2097284, senderId, receiverId);
        this.gid = gid;
        this.messageType = messageType;
    }
}
