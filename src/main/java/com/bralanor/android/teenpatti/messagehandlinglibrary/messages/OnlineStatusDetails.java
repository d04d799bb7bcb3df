/*
 * Message type holding a uid and a status flag, both shown by toString; it leaves serialization to
 * the AbstractMessage methods it inherits.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class OnlineStatusDetails extends AbstractMessage {
    private long uid;
    private boolean status;

    public OnlineStatusDetails() {
        super(1048588, 0,0);
    }

    @Override
    public String toString() {
        return "OnlineStatusDetails{uid=" + uid + ",status=" + status + "}";
    }
}
