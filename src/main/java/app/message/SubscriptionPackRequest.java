/*
 * Request carrying expiryInDays and a gid, both int. load and toJson use keys equal to the field
 * names, and the four-argument constructor sets both along with sender and receiver ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SubscriptionPackRequest extends BaseMessage {
    private int expiryInDays;
    private int gid;

    public SubscriptionPackRequest() {
        super(2097382, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.expiryInDays = object.getInt("expiryInDays");
        this.gid = object.getInt("gid");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("expiryInDays", this.expiryInDays);
        object.putInt("gid", this.gid);
        return object;
    }

    @Override
    public String toString() {
        return "SubscriptionPackReq{expiryInDays=" + this.expiryInDays + ",gid=" + this.gid + "}";
    }

    /**
     * The arguments come in the order expiryInDays then gid, the same order used in load, toJson
     * and toString.
     */
    public SubscriptionPackRequest(long senderId, long receiverId, int expiryInDays, int gid) {
        super(2097382, senderId, receiverId);
        this.expiryInDays = expiryInDays;
        this.gid = gid;
    }
}
