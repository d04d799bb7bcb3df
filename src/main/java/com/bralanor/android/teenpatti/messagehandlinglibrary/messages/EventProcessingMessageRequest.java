/*
 * Carries an event type, a count and a product id as a message, adding them as JSON keys beside
 * what the base message writes and reads. A sender fills it through the full constructor and calls
 * toJson; a receiver starts from the empty constructor and calls fromJson with the text.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EventProcessingMessageRequest extends AbstractMessage {

    private int eventType;
    private int count;
    private int prodId;

    /**
     * Leaves all three ints at zero and both user ids at 0L until fromJson fills them.
     */
    public EventProcessingMessageRequest() {
        super(0x2000C6, 0L, 0L);
    }

    public EventProcessingMessageRequest(long receiverUID, long senderUID, int eventType, int count, int prodId) {
        super(0x2000C6, receiverUID, senderUID);
        this.eventType = eventType;
        this.count = count;
        this.prodId = prodId;
    }

    @Override
    public String toString() {
        return "EventProcessingMessageRequest{"
                + "eventType=" + eventType + ","
                + "count=" + count + ","
                + "prodId=" + prodId + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("eventType", eventType);
        json.put("count", count);
        json.put("prodId", prodId);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        // Base fields are read first; the same text is then parsed a second time here for this
        // class's three keys.
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        eventType = json.getInt("eventType");
        count = json.getInt("count");
        prodId = json.getInt("prodId");
    }
}
