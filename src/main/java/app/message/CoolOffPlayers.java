/*
 * Holds a user id and a cool-off period, both longs. load reads them from "fbuid" and
 * "coolOffPeriod", and toJson writes them back under the same keys. The class has only the no-arg
 * constructor, so both values come from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CoolOffPlayers
extends BaseMessage {
    private long fbUserId;
    private long coolOffPeriod;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.fbUserId = data.getLong("fbuid");
        this.coolOffPeriod = data.getLong("coolOffPeriod");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("fbuid", this.fbUserId);
        json.putLong("coolOffPeriod", this.coolOffPeriod);
        return json;
    }

    public CoolOffPlayers() {
        super(CoolOffPlayers.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label uses the wire key fbuid rather than the field name fbUserId.
        sb.append("CoolOffPlayers{fbuid=").append(this.fbUserId).append(",coolOffPeriod=").append(this.coolOffPeriod).append("}");
        return sb.toString();
    }

    public static final int UID = 0x200024;
}
