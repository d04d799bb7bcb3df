/*
 * Message with three ints (popup type, gid and status). It can be built with values for sending or
 * filled by load, and toJson serialises it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PopupUpdate extends BaseMessage {
    private int popupType;
    private int gid;
    private int status;

    public PopupUpdate() {
        super(2097260, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        // The wire key is lower-case popuptype while the field is popupType; load, toJson and
        // toString share that spelling.
        popupType = json.getInt("popuptype");
        gid = json.getInt("gid");
        status = json.getInt("status");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("popuptype", popupType);
        json.putInt("gid", gid);
        json.putInt("status", status);
        return json;
    }

    @Override
    public String toString() {
        return "PopupUpdate{popuptype=" + popupType + ",gid=" + gid + ",status=" + status + "}";
    }

    /**
     * Uses the same base constant as the no-arg constructor.
     */
    public PopupUpdate(long receiverId, long senderId, int popupType, int gid, int status) {
        super(2097260, receiverId, senderId);
        this.popupType = popupType;
        this.gid = gid;
        this.status = status;
    }

}
