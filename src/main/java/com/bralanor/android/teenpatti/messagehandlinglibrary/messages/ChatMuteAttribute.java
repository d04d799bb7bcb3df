/*
 * Inbound settings for chat muting: an auto-pop expire time and a maximum mute count, both ints.
 * fromJson reads them from the capitalised keys "AutoPopExpireTime" and "MaxMuteCount", and toJson
 * writes them back under the same keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChatMuteAttribute extends AbstractMessage {
    private int autoPopExpireTime;
    private int maxMuteCount;

    public ChatMuteAttribute() {
        super(2097377, 0L, 0L);
    }

    public int getAutoPopExpireTime() {
        return autoPopExpireTime;
    }

    public int getMaxMuteCount() {
        return maxMuteCount;
    }

    @Override
    public String toString() {
        return "ChatMuteAttribute{" +
                "AutoPopExpireTime=" + autoPopExpireTime +
                ",MaxMuteCount=" + maxMuteCount +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The JSON keys start with capitals while the field names do not, so renaming the keys in
        // only one of toJson and fromJson breaks the round trip.
        json.put("AutoPopExpireTime", autoPopExpireTime);
        json.put("MaxMuteCount", maxMuteCount);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        autoPopExpireTime = messageJson.getInt("AutoPopExpireTime");
        maxMuteCount = messageJson.getInt("MaxMuteCount");
    }
}
