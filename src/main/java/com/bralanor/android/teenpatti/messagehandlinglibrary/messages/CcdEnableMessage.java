/*
 * Inbound message carrying a single swap-option timer value. fromJson reads it as a long and the
 * getter exposes it; toJson writes it back under the same key after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CcdEnableMessage extends AbstractMessage {
    private long ccdSwapOptionTimer;

    public CcdEnableMessage() {
        // This is the only constructor, so the timer stays zero until fromJson runs.
        super(2097386, 0L, 0L);
    }


    public long getCcdSwapOptionTimer() {
        return ccdSwapOptionTimer;
    }

    @Override
    public String toString() {
        return "CcdEnableMessage{" +
                "ccdSwapOptionTimer=" + ccdSwapOptionTimer +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("ccdSwapOptionTimer", ccdSwapOptionTimer);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        ccdSwapOptionTimer = messageJson.getLong("ccdSwapOptionTimer");
    }
}
