/*
 * Sends a promo code as a message, with the code as its only field under the key "promoCode".
 * toJson and fromJson add it to, and read it from, the base class JSON.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PromoChipsRequest extends AbstractMessage {
    /**
     * No getter or setter exists, so the code is set only by fromJson and read out only by toJson
     * or toString.
     */
    private String promoCode;

    public PromoChipsRequest() {
        // Fixed class identifier with zero receiver and sender.
        super(2097172, 0L, 0L);
    }

    @Override
    public String toString() {
        return ("PromoChipsRequest" + "{" +
                "promoCode=" + promoCode +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("promoCode", promoCode);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class parses the string first; then the promo code is read from a fresh parse
        // of the same text.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.promoCode = messageJson.getString("promoCode");
    }

}
