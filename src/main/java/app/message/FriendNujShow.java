/*
 * Message with three long time values and a friend count, read from JSON by load and exposed
 * through getters. toJson writes them back with the same keys, so a loaded message re-serialises
 * to the same set of fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FriendNujShow extends BaseMessage {
    private long lastNujShownTime;
    private long coolOffTime;
    private long coolOffTimeLastFriendReqSent;
    private int friendCount;

    public FriendNujShow() {
        super(18874414, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        // The wire key is lastNUJShownTime, capitalised differently from the field. load and
        // toJson must keep that exact spelling to read and write the same value.
        lastNujShownTime = json.getLong("lastNUJShownTime");
        coolOffTime = json.getLong("coolOffTime");
        coolOffTimeLastFriendReqSent = json.getLong("coolOffTimeLastFriendReqSent");
        friendCount = json.getInt("friendCount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("lastNUJShownTime", lastNujShownTime);
        json.putLong("coolOffTime", coolOffTime);
        json.putLong("coolOffTimeLastFriendReqSent", coolOffTimeLastFriendReqSent);
        json.putInt("friendCount", friendCount);
        return json;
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

    public long getLastNujShownTime() {
        return lastNujShownTime;
    }

    @Override
    public String toString() {
        // The label reads FriendNUJShow and FriendCount rather than the class or field names, so
        // log searches must use these strings.
        return "FriendNUJShow{lastNUJShownTime=" + lastNujShownTime + ",coolOffTime=" + coolOffTime + ",coolOffTimeLastFriendReqSent=" + coolOffTimeLastFriendReqSent + ",FriendCount=" + friendCount + "}";
    }

}
