/*
 * Chat message holding a recipient id, the chat text, a message id, a game id and a message name.
 * An instance is either built in full by the seven-argument constructor or created empty and
 * filled by load. toJson adds the same five keys that load reads to whatever BaseMessage.toJson
 * produces.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class Chat
extends BaseMessage {
    /**
     * A body field kept here, separate from the receiverId that the constructor passes to
     * BaseMessage. The two are set independently and need not match.
     */
    private long recipientId;
    private String chatText;
    private int messageId;
    private int gameId;
    private String messageName;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.recipientId = data.getLong("recipientId");
        this.chatText = data.getString("chatText");
        this.messageId = data.getInt("messageId");
        this.gameId = data.getInt("gameId");
        this.messageName = data.getString("messageName");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("recipientId", this.recipientId);
        json.putValue("chatText", this.chatText);
        json.putInt("messageId", this.messageId);
        json.putInt("gameId", this.gameId);
        json.putValue("messageName", this.messageName);
        return json;
    }

    public Chat() {
        super(Chat.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Chat{recipientId=").append(this.recipientId).append(",chatText=").append(this.chatText).append(",messageId=").append(this.messageId).append(",gameId=").append(this.gameId).append(",messageName=").append(this.messageName).append("}");
        return sb.toString();
    }

    /**
     * Example: new Chat(10, 20, 30, "hi", 1, 2, "greet") passes receiverId 10 and senderId 20 to
     * BaseMessage, stores 30 as recipientId, and sets messageId 1 and gameId 2.
     */
    public Chat(long receiverId, long senderId, long recipientId, String chatText, int messageId, int gameId, String messageName) {
        super(Chat.UID, receiverId, senderId);
        this.recipientId = recipientId;
        this.chatText = chatText;
        this.messageId = messageId;
        this.gameId = gameId;
        this.messageName = messageName;
    }

    public static final int UID = 0x200049;
}
