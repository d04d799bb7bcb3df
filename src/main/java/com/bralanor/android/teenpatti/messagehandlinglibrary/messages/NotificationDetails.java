/*
 * Describes one notification with a name, a header, a URL, content text and a long timer. Getters
 * expose every field, while fromJson is the only method that writes them. NotificationEnbleList
 * uses this type as the element of its list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class NotificationDetails extends AbstractMessage {
    private String name;
    private String header;
    private String url;
    private String content;
    private long timer;

    public NotificationDetails() {
        super(2097345, 0, 0);
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public long getTimer() {
        return timer;
    }

    @Override
    public String toString() {
        return "NotificationDetails{name=" + name + ",header=" + header + ",url=" + url + ",content=" + content + ",timer=" + timer + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // Keys equal the field names, which matches the reads in fromJson.
        json.put("name", name);
        json.put("header", header);
        json.put("url", url);
        json.put("content", content);
        json.put("timer", timer);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        name = messageJson.getString("name");
        header = messageJson.getString("header");
        url = messageJson.getString("url");
        content = messageJson.getString("content");
        // timer is the only field that is not a string and is read with getLong, while the four
        // strings are assigned straight from getString.
        timer = messageJson.getLong("timer");
    }
}
