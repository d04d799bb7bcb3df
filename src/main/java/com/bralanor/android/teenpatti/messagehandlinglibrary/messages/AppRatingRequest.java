/*
 * Carries one integer, ratingCnt, with code 2097203, and writes and reads it under that same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AppRatingRequest extends AbstractMessage {
    /**
     * No constructor argument or setter assigns ratingCnt. It is therefore 0 on any instance that
     * fromJson has not filled, and toJson then sends 0.
     */
    private int ratingCnt;

    public AppRatingRequest() {
        super(2097203, 0, 0);
    }

    @Override
    public String toString() {
        return "AppRatingRequest{ratingCnt="+this.ratingCnt+'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("ratingCnt", this.ratingCnt);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.ratingCnt = json.getInt("ratingCnt");
    }
}
