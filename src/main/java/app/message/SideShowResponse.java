/*
 * Carries a fromUser id and an int accepted value under message code 4194312. load and toJson map
 * each field to a key of the same name. The four-argument constructor sets both fields and passes
 * fromId and toId to BaseMessage.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SideShowResponse extends BaseMessage {

    private long fromUser;
    /**
     * An int, not a boolean. Any integer passes through load, toJson and the constructor without a
     * range check.
     */
    private int accepted;

    public SideShowResponse() {
        super(4194312, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        fromUser = js.getLong("fromUser");
        accepted = js.getInt("accepted");

    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putLong("fromUser", fromUser);
        js.putInt("accepted", accepted);

        return js;
    }

    @Override
    public String toString() {
        return "SideShowResponse{" + "fromUser=" + fromUser + ",accepted=" + accepted + '}';
    }

    /**
     * fromUser is a separate value from the fromId handed to BaseMessage, and both are set here.
     */
    public SideShowResponse(long fromId, long toId, long fromUser, int accepted) {
        super(4194312, fromId, toId);
        this.fromUser = fromUser;
        this.accepted = accepted;
    }

}
