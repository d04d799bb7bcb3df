/*
 * Receives three long values and an int friend count and hands them out through getters. The
 * fields stay zero until fromJson fills them from a message, and toJson writes the same four keys
 * back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FriendNUJShow extends AbstractMessage {

    /**
     * The three time-like values are longs and are read with getLong, so values wider than an int
     * are kept.
     */
    private long lastNUJShownTime;
    private long coolOffTime;
    private long coolOffTimeLastFriendReqSent;
    private int friendCount;

    public FriendNUJShow() {
        super(0x120002E, 0L, 0L);
    }

    public long getLastNUJShownTime() {
        return lastNUJShownTime;
    }

    public long getCoolOffTime() {
        return coolOffTime;
    }

    public long getCoolOffTimeLastFriendReqSent() {
        return coolOffTimeLastFriendReqSent;
    }

    public int getFriendCount() {
        return friendCount;
    }

    @Override
    public String toString() {
        // The toString label reads "FriendCount" with a capital F, while the JSON key is
        // "friendCount"; only the JSON key is used for parsing.
        return "FriendNUJShow{"
                + "lastNUJShownTime=" + lastNUJShownTime + ","
                + "coolOffTime=" + coolOffTime + ","
                + "coolOffTimeLastFriendReqSent=" + coolOffTimeLastFriendReqSent + ","
                + "FriendCount=" + friendCount + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("lastNUJShownTime", lastNUJShownTime);
        json.put("coolOffTime", coolOffTime);
        json.put("coolOffTimeLastFriendReqSent", coolOffTimeLastFriendReqSent);
        json.put("friendCount", friendCount);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Each key read here matches one written in toJson, so the four values round-trip.
        lastNUJShownTime = json.getLong("lastNUJShownTime");
        coolOffTime = json.getLong("coolOffTime");
        coolOffTimeLastFriendReqSent = json.getLong("coolOffTimeLastFriendReqSent");
        friendCount = json.getInt("friendCount");
    }
}
