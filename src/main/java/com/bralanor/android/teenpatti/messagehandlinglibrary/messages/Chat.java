/*
 * Outbound chat message carrying a recipient id, the chat text, a message id, a game id and a
 * message name. The full constructor sets these along with the base sender and receiver. toJson
 * writes them after the base fields, and fromJson reads back the same keys. There are no getters,
 * so the values can be read only through serialization or toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Chat extends AbstractMessage {
    private long recipientId;
    private String chatText;
    private int messageId;
    private int gameId;
    private String messageName;


    public Chat() {
        super(2097225, 0L, 0L);
    }

    /**
     * recipientId is a separate argument from the receiver passed to the base message, so the two
     * values can differ.
     */
    public Chat(long player, long receiver, long recipientId, String chatText, int messageId, int gameId, String messageName) {
        super(2097225, player, receiver);

        this.recipientId = recipientId;
        this.chatText = chatText;
        this.messageId = messageId;
        this.gameId = gameId;
        this.messageName = messageName;
    }


    @Override
    public String toString() {
        return "Chat{" +
                "recipientId=" + recipientId +
                ",chatText=" + chatText +
                ",messageId=" + messageId +
                ",gameId=" + gameId +
                ",messageName=" + messageName +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("recipientId", recipientId);
        json.put("chatText", chatText);
        // messageId and gameId are written as ints, while recipientId is written as a long.
        json.put("messageId", messageId);
        json.put("gameId", gameId);
        json.put("messageName", messageName);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        recipientId = messageJson.getLong("recipientId");
        chatText = messageJson.getString("chatText");
        messageId = messageJson.getInt("messageId");
        gameId = messageJson.getInt("gameId");
        messageName = messageJson.getString("messageName");
    }
}
