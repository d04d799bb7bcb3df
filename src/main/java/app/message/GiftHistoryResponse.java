/*
 * Response wrapping a single list under the giftHistory key, converted by MessageListCodec: decode
 * in load and encode in toJson.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class GiftHistoryResponse extends BaseMessage {
    private List giftHistory;

    public GiftHistoryResponse() {
        super(2097357, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        MessageListCodec messageListCodec = new MessageListCodec();
        this.giftHistory = messageListCodec.decode(object.getJsonObject("giftHistory"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        MessageListCodec messageListCodec = new MessageListCodec();
        // encode is handed the field as it stands, so calling toJson before load passes a null
        // list to the codec.
        object.put("giftHistory", messageListCodec.encode(this.giftHistory));
        return object;
    }

    public List getGiftHistory() {
        return this.giftHistory;
    }

    @Override
    public String toString() {
        // toString labels the message GiftHistoryRes and relies on the list's own toString for the
        // contents.
        return "GiftHistoryRes{giftHistory=" + this.giftHistory + "}";
    }
}
