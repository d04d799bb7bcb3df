/*
 * Carries one integer, ratingType, with code 2097204. It has no getter, so outside the class the
 * value shows only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AppRatingResponse extends AbstractMessage {
    private int ratingType;

    public AppRatingResponse() {
        super(2097204, 0, 0);
    }

    @Override
    public String toString() {
        return "AppRatingResponse{ratingType="+this.ratingType+'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("ratingType", this.ratingType);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        // Read as a plain int. No range of allowed ratingType values is checked here.
        this.ratingType = json.getInt("ratingType");
    }
}
