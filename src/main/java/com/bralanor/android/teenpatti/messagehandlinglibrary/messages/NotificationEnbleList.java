/*
 * Wraps a list of NotificationDetails that fromJson fills and a getter exposes. toJson converts
 * the list with ListConverter, so each entry carries the fields that NotificationDetails defines.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class NotificationEnbleList extends AbstractMessage {
    private List<NotificationDetails> notificationList;

    public NotificationEnbleList() {
        super(2097346, 0, 0);
    }

    public List<NotificationDetails> getNotificationList() {
        return notificationList;
    }

    @Override
    public String toString() {
        return "NotificationEnbleList{notificationList=" + notificationList + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("notificationList", new ListConverter().convert(notificationList));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // This unchecked cast relies on ListConverter to yield NotificationDetails items, so a
        // different element type only shows up when an item is read.
        notificationList = ((List <NotificationDetails>) new ListConverter().convert(messageJson.getJsonObject("notificationList")));
    }
}
