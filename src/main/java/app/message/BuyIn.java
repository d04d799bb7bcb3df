/*
 * Message holding one long buyinAmount. load reads the amount from the JSON text after BaseMessage
 * has read its own part, and toJson writes it under the same "buyinAmount" key after the base
 * output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BuyIn extends BaseMessage {
    private long buyinAmount;

    public BuyIn() {
        super(4194313, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // The amount is read with getLong, so values beyond the int range are kept.
        buyinAmount = jsonobject.getLong("buyinAmount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putLong("buyinAmount", buyinAmount);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "BuyIn{buyinAmount=" + buyinAmount + "}";
    }
}
