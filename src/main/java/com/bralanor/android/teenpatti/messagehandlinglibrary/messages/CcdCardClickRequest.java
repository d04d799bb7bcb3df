/*
 * A request with no fields of its own: toJson and fromJson defer entirely to the base message, and
 * both constructors only set the fixed message code.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CcdCardClickRequest extends AbstractMessage {

    public CcdCardClickRequest() {
        super(4194354, 0L, 0L);
    }

    public CcdCardClickRequest(long player, long receiver) {
        // Both constructors pass the same code, so a built instance and a parsed instance are the
        // same message kind.
        super(4194354, player, receiver);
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
        return "CcdCardClickRequest{" +

                '}';
    }
}
