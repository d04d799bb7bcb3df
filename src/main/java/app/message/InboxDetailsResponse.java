/*
 * Response message carrying one list, inboxDetails, decoded from and encoded to a nested JSON
 * object with MessageListCodec; BaseMessage handles everything else.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class InboxDetailsResponse extends BaseMessage
{ 
	private List inboxDetails;
	
	/**
	 * There is only this constructor, so the list stays null until load sets it.
	 */
	public InboxDetailsResponse()
	{
		super(5242887, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		inboxDetails = new MessageListCodec().decode(obj.getJsonObject("inboxDetails"));
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.put("inboxDetails", new MessageListCodec().encode(inboxDetails));
		return obj;
	}
	
	public List getInboxDetails()
	{
		return inboxDetails;
	}
	
	public String toString()
	{
		return "InboxDetailsResponse{inboxDetails=" + inboxDetails + "}";
	}
}
