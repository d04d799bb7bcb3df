/*
 * Returns one boolean under the key isValidaAge, with code 2097411. It is filled by fromJson and
 * read through getIsValidaAge.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AgeGateResponse extends AbstractMessage {
    /**
     * The field and the JSON key share this exact spelling, so toJson and fromJson must keep using
     * isValidaAge for the value to survive a round trip. It is false before parsing.
     */
    private boolean isValidaAge;

    public AgeGateResponse() {
        super(2097411, 0, 0);
    }

    public boolean getIsValidaAge() {
        return this.isValidaAge;
    }

    @Override
    public String toString() {
        return "AgeGateResponse{isValidaAge=" + this.isValidaAge +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("isValidaAge", this.isValidaAge);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.isValidaAge = json.getBoolean("isValidaAge");
    }
}
