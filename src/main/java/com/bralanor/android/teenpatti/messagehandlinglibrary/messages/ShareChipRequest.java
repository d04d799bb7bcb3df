/*
 * Wraps a single share code string under the key "shareCode". The class sets shareCode only in
 * fromJson. On a fresh instance the field is still null when toJson writes it.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShareChipRequest extends AbstractMessage {

    private String shareCode;

    public ShareChipRequest() {
        super(2097195, 0L, 0L);
    }

    @Override
    public String toString() {
        return "ShareChipRequest{" +
                "shareCode=" + shareCode +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("shareCode",shareCode);

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        shareCode=json.getString("shareCode");

    }
}
