/*
 * Carries a list of reward store products. load lets BaseMessage read the text, then decodes the
 * productDetails object into a List with MessageListCodec; toJson encodes the list back under the
 * same key after the base output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class RewardStoreDetails extends BaseMessage {
    private List productDetails;


    public RewardStoreDetails() {
        super(2097242, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        productDetails = (new MessageListCodec()).decode(jsonobject.getJsonObject("productDetails"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.put("productDetails", (new MessageListCodec()).encode(productDetails));
        return jsonobject;
    }

    /**
     * Returns the held list itself; changes a caller makes to it show in a later toJson.
     */
    public List getProductDetails() {
        return productDetails;
    }

    @Override
    public String toString() {
        return "RewardStoreDetails{productDetails=" + productDetails + "}";
    }
}
