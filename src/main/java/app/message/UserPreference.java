/*
 * Holds one preference number, its on/off status and a gameId. load and toJson move all three
 * through same-named keys. Getters exist for the preference and its status but not for gameId,
 * which leaves only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class UserPreference extends BaseMessage
{
	private int preference;
	private boolean preferenceStatus;
	private int gameId;

	public UserPreference ()
	{
		super(2097169, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		preference = jobj.getInt("preference");
		preferenceStatus = jobj.getBoolean("preferenceStatus");
		gameId = jobj.getInt("gameId");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("preference", preference);
		jobj.putBoolean("preferenceStatus", preferenceStatus);
		jobj.putInt("gameId", gameId);
		return jobj;
	}

	public int getPreference()
	{
		return preference;
	}

	public boolean isPreferenceStatus()
	{
		return preferenceStatus;
	}

	@Override
	public String toString ()
	{
		return "UserPreference{"
			+ "preference="+ preference
			+ ",preferenceStatus="+ preferenceStatus
			+ ",gameId="+ gameId
			+ "}";
	}
}
