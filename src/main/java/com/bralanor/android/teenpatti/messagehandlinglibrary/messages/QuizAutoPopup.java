/*
 * Adds a single rateUs string to the popup base class AbstractPopup and moves it to and from
 * MessageJson. toJson and fromJson delegate to AbstractPopup first, so any popup fields that class
 * handles stay in the same JSON.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class QuizAutoPopup extends AbstractPopup {
    /**
     * No accessor exists, so the value is set only through fromJson.
     */
    private String rateUs;

    public QuizAutoPopup() {
        // AbstractPopup takes the same three arguments here: a class identifier and zero receiver
        // and sender.
        super(2097320, 0L, 0L);
    }

    @Override
    public String toString() {
        return ("QuizAutoPopup" + "{" +
                "rateUs=" + rateUs +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("rateUs", rateUs);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // AbstractPopup parses its part of the string before rateUs is read.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.rateUs = messageJson.getString("rateUs");
    }

}
