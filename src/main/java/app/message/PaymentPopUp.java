/*
 * Pop-up message with type, chips and powerChips ints, a chipsPick list and a payment status, all
 * read by load and written by toJson under the same keys. It has no getters and no argument
 * constructor, so the values are set only through load.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class PaymentPopUp extends BaseMessage {
    private int type;
    private int chips;
    private int powerChips;
    private List chipsPick;
    private int paymentStatus;

    public PaymentPopUp() {
        super(2097216, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        type = json.getInt("type");
        chips = json.getInt("chips");
        powerChips = json.getInt("powerChips");
        // chipsPick is stored in JSON as an object and decoded through MessageListCodec; toJson
        // encodes it back the same way.
        chipsPick = new MessageListCodec().decode(json.getJsonObject("chipsPick"));
        paymentStatus = json.getInt("paymentStatus");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("type", type);
        json.putInt("chips", chips);
        json.putInt("powerChips", powerChips);
        json.put("chipsPick", new MessageListCodec().encode(chipsPick));
        json.putInt("paymentStatus", paymentStatus);
        return json;
    }

    @Override
    public String toString() {
        return "PaymentPopUp{type=" + type + ",chips=" + chips + ",powerChips=" + powerChips + ",chipsPick=" + chipsPick + ",paymentStatus=" + paymentStatus + "}";
    }

}
