/*
 * Carries two long values, startTime and duration, on top of the AbstractMessage fields, written
 * and read under keys that match their names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class DownTimePage extends AbstractMessage {
    /**
     * No unit is set here; both values pass through as the raw longs found in the JSON.
     */
    private long startTime;
    private long duration;

    public DownTimePage() {
        super(1048585, 0, 0);
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        return "DownTimePage{startTime=" + startTime + ",duration=" + duration + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("startTime", this.startTime);
        jsonObject.put("duration", this.duration);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        // Both values are read with getLong to match the longs written by toJson.
        this.startTime = jsonObject.getLong("startTime");
        this.duration = jsonObject.getLong("duration");
    }
}
