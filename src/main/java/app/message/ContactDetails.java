/*
 * Message holding a first and last name plus phone and email lists. load lets BaseMessage read its
 * part, then parses the same JSON again for these fields and decodes each list from a nested JSON
 * object with MessageListCodec. toJson writes them back under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class ContactDetails extends BaseMessage
{ 
	private String firstName;
	private String lastName;
	private List phoneList;
	private List emailList;
	
	public ContactDetails()
	{
		super(5242896, 0, 0);
	}
	
	/**
	 * Stores the given list references as passed; they are encoded only when toJson runs.
	 */
	public ContactDetails(long playerID, long receiverID, String firstName, String lastName, List phoneList, List emailList)
	{
		super(5242896, playerID, receiverID);
		this.firstName = firstName;
		this.lastName = lastName;
		this.phoneList = phoneList;
		this.emailList = emailList;
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		firstName = obj.getString("firstName");
		lastName = obj.getString("lastName");
		phoneList = new MessageListCodec().decode(obj.getJsonObject("phoneList"));
		emailList = new MessageListCodec().decode(obj.getJsonObject("emailList"));
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.put("firstName", firstName);
		obj.put("lastName", lastName);
		obj.put("phoneList", new MessageListCodec().encode(phoneList));
		obj.put("emailList", new MessageListCodec().encode(emailList));
		return obj;
	}
	
	public String toString()
	{
		return "ContactDetails{firstName=" + firstName + ",lastName=" + lastName + ",phoneList=" + phoneList + ",emailList=" + emailList + "}";
	}
}
