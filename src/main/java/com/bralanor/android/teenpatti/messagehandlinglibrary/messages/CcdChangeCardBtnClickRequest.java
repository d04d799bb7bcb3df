/*
 * A request with no payload of its own: both constructors set the same fixed message code, and
 * toJson and fromJson defer entirely to the base message, which handles any sender and receiver
 * data.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CcdChangeCardBtnClickRequest extends AbstractMessage {

    public CcdChangeCardBtnClickRequest() {
        super(4194352, 0L, 0L);
    }

    public CcdChangeCardBtnClickRequest(long player, long receiver) {
        // Sender and receiver pass straight to the base message, and nothing else is stored.
        super(4194352, player, receiver);
    }


    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);

    }

    @Override
    public String toString() {
        return "CcdChangeCardBtnClickRequest{" +

                '}';
    }
}
