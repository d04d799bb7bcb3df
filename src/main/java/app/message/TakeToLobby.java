/*
 * Carries a gplayerId, a type number and two flags, bootout and tournament, under message code
 * 4194329. load reads the four fields after BaseMessage.load, and toJson writes them onto the base
 * object. Only bootout has a getter, so the other three are seen only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TakeToLobby extends BaseMessage {

    private long gplayerId;
    /**
     * A private field declared in this class, stored under the JSON key "type".
     */
    private int type;
    private boolean bootout;
    private boolean tournament;

    public TakeToLobby() {
        super(4194329, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        // The key uses upper-case ID ("gplayerID") while the field is gplayerId.
        gplayerId = js.getLong("gplayerID");
        type = js.getInt("type");
        bootout = js.getBoolean("bootout");
        tournament = js.getBoolean("tournament");

    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putLong("gplayerID", gplayerId);
        js.putInt("type", type);
        js.putBoolean("bootout", bootout);
        js.putBoolean("tournament", tournament);

        return js;
    }

    public boolean isBootout() {
        return bootout;
    }

    @Override
    public String toString() {
        return "TakeToLobby{" + "gplayerID=" + gplayerId + ",type=" + type + ",bootout=" + bootout + ",tournament=" + tournament + '}';
    }

}
