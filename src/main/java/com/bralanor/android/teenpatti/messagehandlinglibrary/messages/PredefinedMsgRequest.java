/*
 * Sends a message id, an app version string, a table number and a login channel, and converts them
 * to and from MessageJson under their field names. The game id and source go to the superclass.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PredefinedMsgRequest extends AbstractMessage {

    private int messageId;
    private String appVersion;
    private int gameId;
    private int loginChannel;

    public PredefinedMsgRequest() {
        super(2097222,0,0);

    }

    /**
     * The constructor's gameId and source go to the superclass. tableId is stored in this class's
     * own gameId field, the value written under the "gameId" key.
     */
    public PredefinedMsgRequest(long gameId, long source, int messageId, String appVersion, int tableId, int loginChannel) {
        super(2097222, gameId, source);
        this.messageId = messageId;
        this.appVersion = appVersion;
        this.gameId = tableId;
        this.loginChannel = loginChannel;
    }

    @Override
    public String toString() {
        return "PredefinedMsgRequest{" +
                "messageId=" + messageId +
                "," + "appVersion=" + appVersion +
                "," + "gameId=" + gameId +
                "," + "loginChannel=" + loginChannel +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("messageId", messageId);
        json.put("appVersion", appVersion);
        json.put("gameId", gameId);
        json.put("loginChannel", loginChannel);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its part of the payload before this class parses the same string
        // for its four keys.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        messageId = json.getInt("messageId");
        appVersion = json.getString("appVersion");
        gameId = json.getInt("gameId");
        loginChannel = json.getInt("loginChannel");

    }
}
