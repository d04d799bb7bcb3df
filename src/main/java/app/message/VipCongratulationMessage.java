/*
 * Message with two long values, purchaseAmt and extraChips. load reads them and toJson writes them
 * under keys equal to the field names, and getters expose both.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VipCongratulationMessage extends BaseMessage {
    private long purchaseAmt;
    private long extraChips;

    public VipCongratulationMessage() {
        // Only constructor, so both values are zero until load runs.
        super(2097302, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.purchaseAmt = object.getLong("purchaseAmt");
        this.extraChips = object.getLong("extraChips");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putLong("purchaseAmt", this.purchaseAmt);
        object.putLong("extraChips", this.extraChips);
        return object;
    }

    public long getExtraChips() {
        return this.extraChips;
    }

    public long getPurchaseAmt() {
        return this.purchaseAmt;
    }

    @Override
    public String toString() {
        // toString uses the short label VIPCongMsg rather than the class name.
        return "VIPCongMsg{purchaseAmt=" + this.purchaseAmt + ",extraChips=" + this.extraChips + "}";
    }
}
