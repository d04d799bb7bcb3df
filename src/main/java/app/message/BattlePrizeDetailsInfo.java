/*
 * Holds a tournament id, a list of prize details and a push flag. load is the only place these are
 * set, because the class has no setters and no field constructor. load and toJson use the same
 * three keys, so output from toJson can be read back by load. The list is stored under
 * "prizeDetailsList" as a nested JSON object, and MessageListCodec converts it in both directions.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class BattlePrizeDetailsInfo
extends BaseMessage {
    private long trnId;
    private List prizeDetails;
    private boolean push;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.trnId = data.getLong("trnId");
        // The list is not read as a plain array. MessageListCodec turns the nested object into a
        // raw List, and the encode call in toJson turns it back.
        this.prizeDetails = new MessageListCodec().decode(data.getJsonObject("prizeDetailsList"));
        this.push = data.getBoolean("push");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("trnId", this.trnId);
        json.putValue("prizeDetailsList", new MessageListCodec().encode(this.prizeDetails));
        json.putBoolean("push", this.push);
        return json;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it appear in a later
     * toJson.
     */
    public List getPrizeDetails() {
        return this.prizeDetails;
    }

    public boolean getPush() {
        return this.push;
    }

    public BattlePrizeDetailsInfo() {
        super(BattlePrizeDetailsInfo.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BattlePrizeDetailsInfo{trnId=").append(this.trnId).append(",prizeDetailsList=").append(this.prizeDetails).append(",push=").append(this.push).append("}");
        return sb.toString();
    }

    public static final int UID = 0xC00005;
}
