/*
 * Holds one inbox entry parsed from JSON: a long fbUId, a name, a count, a message text, and three
 * int fields for status, priority and type. load reads all seven after the base class load, and
 * toJson writes them back under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InboxDetails extends BaseMessage {

    private long fbUId;
    private String name;
    private int count;
    /**
     * msg and priority are read and written but have no getters, so they can be reached only
     * through toJson and toString.
     */
    private String msg;
    private int messageStatus;
    private int priority;
    private int msgType;

    public InboxDetails() {
        // Every field holds 0 or null until load runs.
        super(5242886,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        fbUId = object.getLong("fbUId");
        name = object.getString("name");
        count = object.getInt("count");
        msg = object.getString("msg");
        messageStatus = object.getInt("messageStatus");
        priority = object.getInt("priority");
        msgType = object.getInt("msgType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("fbUId",fbUId);
        json.put("name",name);
        json.putInt("count",count);
        json.put("msg",msg);
        json.putInt("messageStatus",messageStatus);
        json.putInt("priority",priority);
        json.putInt("msgType",msgType);
        return json;
    }

    public int getCount() {
        return count;
    }

    public long getFbUId() {
        return fbUId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Null strings print as the word null.
        return "InboxDetails{" +
                "fbUId=" + fbUId +
                ",name=" + name +
                ",count=" + count +
                ",msg=" + msg +
                ",messageStatus=" + messageStatus +
                ",priority=" + priority +
                ",msgType=" + msgType +
                "}";
    }
}
