/*
 * Request carrying userId, senderId, reqType and objectId. load and toJson move these to and from
 * JSON, and the six-argument constructor sets them directly.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsButtonRequest extends BaseMessage {
    private long userId;
    private long senderId;
    private int reqType;
    private String objectId;

    public CtsButtonRequest() {
        super(18874400, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.userId = object.getLong("userId");
        this.senderId = object.getLong("senderId");
        this.reqType = object.getInt("reqType");
        this.objectId = object.getString("objectId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putLong("userId", this.userId);
        object.putLong("senderId", this.senderId);
        object.putInt("reqType", this.reqType);
        object.put("objectId", this.objectId);
        return object;
    }

    @Override
    public String toString() {
        // toString labels the message CtsButtonReq and lists only this class's four fields.
        return "CtsButtonReq{userId=" + this.userId + ",senderId=" + this.senderId + ",reqType=" + this.reqType + ",objectId=" + this.objectId + "}";
    }

    /**
     * The first senderId goes to the base class together with receiverId, while senderId2 fills
     * this class's own senderId field, so the two values may differ.
     */
    public CtsButtonRequest(long senderId, long receiverId, long userId, long senderId2, int reqType, String objectId) {
        super(18874400, senderId, receiverId);
        this.userId = userId;
        this.senderId = senderId2;
        this.reqType = reqType;
        this.objectId = objectId;
    }
}
