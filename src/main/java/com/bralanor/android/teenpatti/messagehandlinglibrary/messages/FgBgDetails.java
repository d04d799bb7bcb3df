/*
 * Sends a single boolean flag as a message, stored under the key "fg" by toJson and read with
 * getBoolean in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FgBgDetails extends AbstractMessage {

    private boolean fg;

    /**
     * The flag stays false until fromJson sets it.
     */
    public FgBgDetails() {
        super(0x120000D, 0L, 0L);
    }

    public FgBgDetails(long receiverUID, long senderUID, boolean fg) {
        super(0x120000D, receiverUID, senderUID);
        this.fg = fg;
    }

    @Override
    public String toString() {
        return "FgBgDetails{"
                + "fg=" + fg + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("fg", fg);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        // Base fields come first, then the flag from a fresh parse of the same text.
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        fg = json.getBoolean("fg");
    }
}
