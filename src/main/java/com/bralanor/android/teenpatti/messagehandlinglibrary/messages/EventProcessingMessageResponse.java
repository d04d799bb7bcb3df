/*
 * Receives a list of deal entries plus three event counters, a second-deal count, an image string
 * and an event type, all read from JSON by fromJson and handed out through getters. Only the empty
 * constructor exists, so apart from setDeals the values come from fromJson alone; toJson writes
 * the same keys back, so a message can round-trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class EventProcessingMessageResponse extends AbstractMessage {

    /**
     * Stored under the JSON key "EventProcessingDeal", not "deals"; toString uses the same label.
     */
    private List<EventProcessingDealInfo> deals;
    private int showSecondDealCount;
    private int event1Count;
    private int event2Count;
    private int event3Count;
    private String storeOfferImage;
    private int eventType;

    /**
     * Passes 0x2000C5, one below the request class's 0x2000C6, with both user ids at 0L; the
     * fields stay zero or null until fromJson runs.
     */
    public EventProcessingMessageResponse() {
        super(0x2000C5, 0L, 0L);
    }

    public List<EventProcessingDealInfo> getDeals() {
        return deals;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show up in this message.
     */
    public void setDeals(List<EventProcessingDealInfo> deals) {
        this.deals = deals;
    }

    public int getShowSecondDealCount() {
        return showSecondDealCount;
    }

    public int getEvent1Count() {
        return event1Count;
    }

    public int getEvent2Count() {
        return event2Count;
    }

    public int getEvent3Count() {
        return event3Count;
    }

    public String getStoreOfferImage() {
        return storeOfferImage;
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "EventProcessingMessageResponse{"
                + "EventProcessingDeal=" + deals + ","
                + "showSecondDealCount=" + showSecondDealCount + ","
                + "event1Count=" + event1Count + ","
                + "event2Count=" + event2Count + ","
                + "event3Count=" + event3Count + ","
                + "storeOfferImage=" + storeOfferImage + ","
                + "eventType=" + eventType + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        // The key must match the one fromJson reads, or the list is lost on a round trip.
        json.put("EventProcessingDeal", new ListConverter().toArray(deals));
        json.put("showSecondDealCount", showSecondDealCount);
        json.put("event1Count", event1Count);
        json.put("event2Count", event2Count);
        json.put("event3Count", event3Count);
        json.put("storeOfferImage", storeOfferImage);
        json.put("eventType", eventType);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Builds a new list from the array under the same key, replacing any list given through
        // setDeals.
        deals = new ListConverter().toList(json.getArray("EventProcessingDeal"));
        showSecondDealCount = json.getInt("showSecondDealCount");
        event1Count = json.getInt("event1Count");
        event2Count = json.getInt("event2Count");
        event3Count = json.getInt("event3Count");
        storeOfferImage = json.getString("storeOfferImage");
        eventType = json.getInt("eventType");
    }
}
