/*
 * Request pairing a registration key with a message text; load and toJson move both strings.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PushNotificationRequest extends BaseMessage {
    private String regKey;
    private String message;

    public PushNotificationRequest() {
        super(2097219, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        // The regKey field uses the all-lowercase key regkey in load, toJson and toString alike.
        this.regKey = object.getString("regkey");
        this.message = object.getString("message");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.put("regkey", this.regKey);
        object.put("message", this.message);
        return object;
    }

    @Override
    public String toString() {
        return "PushNotificationReq{regkey=" + this.regKey + ",message=" + this.message + "}";
    }
}
