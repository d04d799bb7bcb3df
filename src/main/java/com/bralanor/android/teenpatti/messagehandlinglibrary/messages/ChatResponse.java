/*
 * Inbound chat delivered to a player, holding the sending player's id, the text, a message id and
 * a message name. fromJson fills these fields. Getters expose every field except the sender id,
 * and a setter lets callers replace the text after parsing. toJson writes the same four keys back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChatResponse extends AbstractMessage {
    private long chatPlayer;
    private String chatText;
    private int messageId;
    private String messageName;

    public ChatResponse() {
        super(2097226, 0L, 0L);
    }

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    @Override
    public String toString() {
        return "ChatResponse{" +
                "chatPalyer=" + chatPlayer +
                ",chatText=" + chatText +
                ",messageId=" + messageId +
                ",messageName=" + messageName +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The sender id uses the key "chatPalyer", spelled the same way in toJson, fromJson and
        // toString, while the field is named chatPlayer; any rename of the key must change all
        // three places together.
        json.put("chatPalyer", chatPlayer);
        json.put("chatText", chatText);
        json.put("messageId", messageId);
        json.put("messageName", messageName);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        chatPlayer = messageJson.getLong("chatPalyer");
        chatText = messageJson.getString("chatText");
        messageId = messageJson.getInt("messageId");
        messageName = messageJson.getString("messageName");
    }
}
