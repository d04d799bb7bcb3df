/*
 * Carries a request id, chip type, product id and URL. fromJson fills them from a JSON string, and
 * toJson writes them back after the base fields under keys equal to the field names. No getters
 * are defined, so outside this class the values show only through toString and the JSON form.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PaymentInitiationResponse extends AbstractMessage {
    private String requestId;
    private int chipType;
    private int productId;
    private String url;

    public PaymentInitiationResponse() {
        super(2097164, 0, 0);
    }

    @Override
    public String toString() {
        return "PaymentInitiationResponse{" +
                "requestId=" + requestId +
                ",chipType=" + chipType +
                ",productId=" + productId +
                ",url=" + url +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("requestId", requestId);
        messageJson.put("chipType", chipType);
        messageJson.put("productId", productId);
        messageJson.put("url", url);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // The base class parses its header first; parsing the string again here gives access to
        // the four keys read below.
        MessageJson messageJson = new MessageJson(string);
        requestId = messageJson.getString("requestId");
        chipType = messageJson.getInt("chipType");
        productId = messageJson.getInt("productId");
        url = messageJson.getString("url");
    }
}
