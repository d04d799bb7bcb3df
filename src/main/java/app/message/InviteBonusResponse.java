/*
 * Carries one long bonus amount. load reads it from the key "bonusAmt", getBonusAmount exposes it,
 * and toJson writes it back under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InviteBonusResponse
extends BaseMessage {
    private long bonusAmount;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        // The key is the abbreviated "bonusAmt", not the field name, and it must match the key
        // used in toJson.
        this.bonusAmount = data.getLong("bonusAmt");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("bonusAmt", this.bonusAmount);
        return json;
    }

    public InviteBonusResponse() {
        super(InviteBonusResponse.UID, 0, 0);
    }

    public long getBonusAmount() {
        return this.bonusAmount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InviteBounsResponse{bonusAmt=").append(this.bonusAmount).append("}");
        return sb.toString();
    }

    public static final int UID = 0x20009A;
}
