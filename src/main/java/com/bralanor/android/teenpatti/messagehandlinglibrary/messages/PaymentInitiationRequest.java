/*
 * Carries a single product id under the "productId" key: toJson adds it to the base message JSON
 * and fromJson reads it back. The no-argument constructor sets the type code with zero receiver
 * and sender ids and leaves the product id 0 until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentInitiationRequest extends AbstractMessage {
    private int productId;

    public PaymentInitiationRequest() {
        super(2097163, 0, 0);
    }

    @Override
    public String toString() {
        return "PaymentInitiationRequest{" +
                "productId=" + productId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("productId", productId);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
        productId = messageJson.getInt("productId");
    }
}
