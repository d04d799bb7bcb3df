/*
 * Builds a message with a fixed type code and zero receiver and sender ids; its one added field is
 * a list of OnlineStatusDetails, which toString prints after the type name.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.util.List;

public class OnlineStatusRequest extends AbstractMessage {
    private List<OnlineStatusDetails> playerOnlineStatusList;

    public OnlineStatusRequest() {
        super(1048589, 0, 0);
    }

    @Override
    public String toString() {
        return "OnlineStatusRequest{" +
                "playerOnlineStatusList=" + playerOnlineStatusList +
                '}';
    }
}
