/*
 * Receives a single boolean result, read by fromJson and written back by toJson under the key
 * "result".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FindMeAGameResponse extends AbstractMessage {

    private boolean result;

    /**
     * With only this constructor, result stays false until fromJson sets it, so a false result and
     * an unread message look the same.
     */
    public FindMeAGameResponse() {
        super(0x300002, 0L, 0L);
    }

    @Override
    public String toString() {
        return "FindMeAGameResponse{"
                + "result=" + result + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("result", result);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        result = json.getBoolean("result");
    }
}
