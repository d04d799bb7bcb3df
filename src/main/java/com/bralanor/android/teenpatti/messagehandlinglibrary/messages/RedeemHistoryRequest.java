/*
 * Request with no payload. Both constructors pass the same fixed id, and the serialization methods
 * add nothing beyond the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RedeemHistoryRequest extends AbstractMessage {
    public RedeemHistoryRequest() {
        super(2097254, 0, 0);
    }

    /**
     * Carries the caller's user and session ids, while the no-argument constructor uses zero for
     * both.
     */
    public RedeemHistoryRequest(long userId, long sessionId) {
        super(2097254, userId, sessionId);
    }

    @Override
    public String toString() {
        return "RedeemHistoryRequest" +
                "{" +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();


        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

    }
}
