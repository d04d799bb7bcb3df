/*
 * Builds a request carrying an int product id, a product id string, the ints gid and chipType, a
 * float price and a long chip count. The full constructor fills these along with receiver and
 * sender ids. toJson adds them to the base JSON and fromJson reads them back by the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentInitRequest extends AbstractMessage {
    private int productId;
    /**
     * The field and its JSON key start with a capital S ("SrProductId"), unlike the "srProductId"
     * key in PaymentCompleteRequest, so the two messages cannot share one key string.
     */
    private String SrProductId;
    private int gid, chipType;
    private float price;
    private long chips;

    public PaymentInitRequest() {
        super(2097234, 0, 0);
    }

    /**
     * Arguments follow the field order after the two ids. gid and chipType are both int, so
     * passing them swapped still compiles.
     */
    public PaymentInitRequest(long receiverId, long senderId, int productId, String SrProductId, int gid, int chipType, float price, long chips) {
        super(2097234, receiverId, senderId);
        this.productId = productId;
        this.SrProductId = SrProductId;
        this.gid = gid;
        this.chipType = chipType;
        this.price = price;
        this.chips = chips;
    }

    @Override
    public String toString() {
        return "PaymentInitRequest{" +
                "productId=" + productId +
                ",SrProductId=" + SrProductId +
                ",gid=" + gid +
                ",chipType=" + chipType +
                ",price=" + price +
                ",chips=" + chips +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("productId", productId);
        messageJson.put("SrProductId", SrProductId);
        messageJson.put("gid", gid);
        messageJson.put("chipType", chipType);
        messageJson.put("price", price);
        messageJson.put("chips", chips);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
        productId = messageJson.getInt("productId");
        SrProductId = messageJson.getString("SrProductId");
        gid = messageJson.getInt("gid");
        chipType = messageJson.getInt("chipType");
        price = messageJson.getFloat("price");
        chips = messageJson.getLong("chips");
    }
}
