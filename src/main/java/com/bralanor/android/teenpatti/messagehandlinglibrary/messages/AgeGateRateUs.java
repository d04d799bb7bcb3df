/*
 * Carries one boolean switch under the key enable, with code 2097413. It is filled only by
 * fromJson and read through getEnable.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AgeGateRateUs extends AbstractMessage {
    /**
     * Java's default for the field is false, so an instance that fromJson has not filled reports
     * disabled.
     */
    private boolean enable;

    public AgeGateRateUs() {
        super(2097413, 0, 0);
    }

    public boolean getEnable() {
        return this.enable;
    }

    @Override
    public String toString() {
        return "AgeGateRateUs{enable=" + this.enable +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("enable", this.enable);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.enable = json.getBoolean("enable");
    }
}
