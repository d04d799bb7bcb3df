/*
 * Carries one chat line: the sender id, the text, a message id and a message name. load reads them
 * and toJson writes them under matching keys. setChatText lets a caller replace the text before it
 * is serialized or printed.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ChatResponse extends BaseMessage
{
	private long chatPlayer;
	private String chatText;
	private int messageId;
	private String messageName;

	public ChatResponse ()
	{
		super(2097226, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// The JSON key is spelled "chatPalyer", and toJson and toString use the same spelling, so
		// changing it on one side alone breaks the round trip.
		chatPlayer = jobj.getLong("chatPalyer");
		chatText = jobj.getString("chatText");
		messageId = jobj.getInt("messageId");
		messageName = jobj.getString("messageName");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("chatPalyer", chatPlayer);
		jobj.put("chatText", chatText);
		jobj.putInt("messageId", messageId);
		jobj.put("messageName", messageName);
		return jobj;
	}

	public String getChatText()
	{
		return chatText;
	}

	public int getMessageId()
	{
		return messageId;
	}

	public String getMessageName() 
	{
		return messageName;
	}
	
	public void setChatText(String text)
	{
		chatText = text;
	}

	public long getChatPlayer() {
		return chatPlayer;
	}

	@Override
	public String toString ()
	{
		return "ChatResponse{"
			+ "chatPalyer="+ chatPlayer
			+ ",chatText="+ chatText
			+ ",messageId="+ messageId
			+ ",messageName="+ messageName
			+ "}";
	}
}
