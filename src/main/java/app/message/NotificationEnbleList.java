/*
 * Carries the notificationList array. load decodes it into a List with MessageListCodec, and
 * toJson encodes it back under the same key. getNotificationList hands out the stored list itself
 * rather than a copy, so a caller's edits reach the next toJson.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class NotificationEnbleList extends BaseMessage {

    // Fields
    private List notificationList;

    // Constructor
    public NotificationEnbleList() {
	super(2097346, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	notificationList = new MessageListCodec().decode(json
		.getArray("notificationList"));
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("notificationList", new MessageListCodec().encode(
				notificationList));
	return json;
    }

    // Setters and Getters
    public List getNotificationList() {
        return notificationList;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("NotificationEnbleList{").append("notificationList=").append(
		notificationList).append("}");
	return sb.toString();
    }
}
