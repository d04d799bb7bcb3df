/*
 * Carries a list of user preferences and a preferred language number. The list is decoded from and
 * encoded back to the nested "userPreferences" object by MessageListCodec, and the language
 * travels as an int.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class UserPreferenceResponse extends BaseMessage
{
	private List userPreferences;
	private int preferredLanguage;

	public UserPreferenceResponse ()
	{
		super(2097170, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		MessageListCodec mlc1 = new MessageListCodec();
		userPreferences = mlc1.decode(jobj.getJsonObject("userPreferences"));
		preferredLanguage = jobj.getInt("preferredLanguage");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		MessageListCodec mlc1 = new MessageListCodec();
		jobj.put("userPreferences", mlc1.encode(userPreferences));
		jobj.putInt("preferredLanguage", preferredLanguage);
		return jobj;
	}

	/**
	 * Returns the stored raw List itself, so changes a caller makes to it show up in the next
	 * toJson.
	 */
	public List getUserPreferences ()
	{
		return userPreferences;
	}

	@Override
	public String toString ()
	{
		return "UserPrefResponse{"
			+ "userPreferences="+ userPreferences
			+ ",preferredLanguage="+ preferredLanguage
			+ "}";
	}
}
