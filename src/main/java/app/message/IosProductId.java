/*
 * Message holding one list of product ids, carried in JSON as an object that MessageListCodec
 * decodes in load and encodes in toJson. getProductId returns the stored list itself.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class IosProductId extends BaseMessage {
    private List productId;

    public IosProductId() {
        // This is the only constructor, so productId is null until load runs, and a toJson call
        // before that hands null to the codec.
        super(2097303, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        productId = new MessageListCodec().decode(json.getJsonObject("productId"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.put("productId", new MessageListCodec().encode(productId));
        return json;
    }

    public List getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "IOSProductId{productId=" + productId + "}";
    }

}
