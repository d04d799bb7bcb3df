/*
 * Sends a single boolean subscription flag under message code 18874379. The three-argument
 * constructor sets the flag, toJson writes it after the base fields, and fromJson reads it back
 * with getBoolean under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SubscriptionRequest extends AbstractMessage {
    private boolean subscription;

    public SubscriptionRequest() {
        super(18874379, 0, 0);
    }

    /**
     * sender goes to the base class's second argument and playerId to its third. The no-argument
     * form leaves the flag false until fromJson runs.
     */
    public SubscriptionRequest(long sender, long playerId, boolean subscription) {
        super(18874379, sender, playerId);
        this.subscription = subscription;
    }

    @Override
    public String toString() {
        return "SubscriptionRequest{" +
                "subscription=" + subscription +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("subscription", subscription);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        subscription = messageJson.getBoolean("subscription");
    }
}
