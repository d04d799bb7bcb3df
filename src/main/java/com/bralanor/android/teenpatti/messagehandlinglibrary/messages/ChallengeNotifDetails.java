/*
 * Inbound notification details for a challenge: an expiry as a long, plus image URL, header and
 * description strings. fromJson fills these fields, read-only getters expose them, and toJson
 * writes the same four keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChallengeNotifDetails extends AbstractMessage {
    /**
     * notifExpiry is kept as a raw long, and nothing in this class compares it with the current
     * time.
     */
    private long notifExpiry;
    private String imageUrl;
    private String header;
    private String desc;

    public ChallengeNotifDetails() {
        // There is no other constructor, so all four fields start at zero or null until fromJson
        // runs.
        super(13631497, 0L, 0L);
    }

    public long getNotifExpiry() {
        return notifExpiry;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHeader() {
        return header;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "ChallengeNotifDetails{" +
                "notifExpiry=" + notifExpiry +
                ",imageUrl=" + imageUrl +
                ",header=" + header +
                ",desc=" + desc +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("notifExpiry", notifExpiry);
        json.put("imageUrl", imageUrl);
        json.put("header", header);
        json.put("desc", desc);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        notifExpiry = messageJson.getLong("notifExpiry");
        imageUrl = messageJson.getString("imageUrl");
        header = messageJson.getString("header");
        desc = messageJson.getString("desc");
    }
}
