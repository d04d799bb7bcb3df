/*
 * Request message with no fields of its own. Both constructors pass the same fixed message id, and
 * toJson and fromJson only run the base class logic, so the JSON holds just what AbstractMessage
 * writes.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizResultRequest extends AbstractMessage {

    public QuizResultRequest() {
        super(2097321, 0, 0);
    }

    /**
     * Carries the caller's user and session ids, while the no-argument constructor sets both to
     * zero.
     */
    public QuizResultRequest(long userId, long sessionId) {
        super(2097321, userId, sessionId);
    }

    @Override
    public String toString() {
        return "QuizResultRequest" +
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
