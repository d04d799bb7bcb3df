/*
 * Wraps a single list of ProductDetails as a message. fromJson lets AbstractMessage parse the
 * string and then turns the productDetails JSON value into the list with ListConverter. toJson
 * converts the list back under the same key on the map from super.toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class RewardStoreDetails extends AbstractMessage {

    /**
     * Stays null on an instance from the no-argument constructor until fromJson assigns it.
     */
    private List<ProductDetails> productDetails;

    /**
     *Instantiates an empty RewardStoreDetails
     */
    public RewardStoreDetails(){
        super(2097242, 0L, 0L);
    }

    /**
     * Gets productDetails
     *
     * @return the list of product details
     */
    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    @Override
    public String toString() {
        return "RewardStoreDetails{" +
                "productDetails=" + productDetails +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("productDetails", new ListConverter().convert(productDetails));
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        productDetails = new ListConverter().convert(json.getJson("productDetails"));
    }
}
