/*
 * Flat record of thirteen profile and status fields, read from and written to JSON under keys that
 * match the field names. Getters cover most of the fields; setters exist only for errMsg, helptag
 * and status. Changing those three after load and then calling toJson yields JSON in which every
 * other field is as it was loaded.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsAppInviteDetails extends BaseMessage {
    private int msgType;
    private String name;
    private boolean online;
    private String autoId;
    private int priority;
    private String profileImage;
    private String errMsg;
    private boolean status;
    /**
     * This senderId is the class's own field and is filled only from the senderId key in load;
     * within this class it has no link to the zero sender id passed to the base constructor.
     */
    private long senderId;
    private long lastActive;
    private int suitId;
    private int profileType;
    private boolean helptag;

    public CtsAppInviteDetails() {
        // Only constructor, so every field keeps its Java default (false, zero or null) until load
        // runs.
        super(18874399, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.msgType = object.getInt("msgType");
        this.name = object.getString("name");
        this.online = object.getBoolean("online");
        this.autoId = object.getString("autoId");
        this.priority = object.getInt("priority");
        this.profileImage = object.getString("profileImage");
        // errMsg and status are read here, but either can be replaced through its setter before
        // toJson.
        this.errMsg = object.getString("errMsg");
        this.status = object.getBoolean("status");
        this.senderId = object.getLong("senderId");
        // lastActive is read as a long, like senderId, while the other numeric fields are int.
        this.lastActive = object.getLong("lastActive");
        this.suitId = object.getInt("suitId");
        this.profileType = object.getInt("profileType");
        this.helptag = object.getBoolean("helptag");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("msgType", this.msgType);
        // String fields go through plain put, while numbers and booleans use the typed putters.
        object.put("name", this.name);
        object.putBoolean("online", this.online);
        object.put("autoId", this.autoId);
        object.putInt("priority", this.priority);
        object.put("profileImage", this.profileImage);
        object.put("errMsg", this.errMsg);
        object.putBoolean("status", this.status);
        object.putLong("senderId", this.senderId);
        object.putLong("lastActive", this.lastActive);
        object.putInt("suitId", this.suitId);
        object.putInt("profileType", this.profileType);
        object.putBoolean("helptag", this.helptag);
        return object;
    }

    public String getAutoId() {
        return this.autoId;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getName() {
        return this.name;
    }

    public String getProfileImage() {
        return this.profileImage;
    }

    public int getProfileType() {
        return this.profileType;
    }

    public long getSenderId() {
        return this.senderId;
    }

    public int getSuitId() {
        return this.suitId;
    }

    public boolean isHelptag() {
        return this.helptag;
    }

    public boolean isOnline() {
        return this.online;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setHelptag(boolean helptag) {
        this.helptag = helptag;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CtsAppInviteDetails{msgType=" + this.msgType + ",name=" + this.name + ",online=" + this.online + ",autoId=" + this.autoId + ",priority=" + this.priority
                + ",profileImage=" + this.profileImage + ",errMsg=" + this.errMsg + ",status=" + this.status + ",senderId=" + this.senderId + ",lastActive=" + this.lastActive
                + ",suitId=" + this.suitId + ",profileType=" + this.profileType + ",helptag=" + this.helptag + "}";
    }
}
