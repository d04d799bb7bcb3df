/*
 * Asks for the profile of one buddy. The argument constructor sets pid, rid and buddyId, toJson
 * adds buddyId to the base fields, and load reads it back.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetUserProfileRequest extends BaseMessage
{
	private long buddyId;

	public GetUserProfileRequest ()
	{
		super(18874375, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// buddyId is a long, the same type ProfileDetails uses for its buddyId.
		buddyId = jobj.getLong("buddyId");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("buddyId", buddyId);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "GetUserProfileRequest{"
			+ "buddyId="+ buddyId
			+ "}";
	}

	public GetUserProfileRequest (long pid, long rid, long buddyId)
	{
		super(18874375, pid, rid);
		this.buddyId = buddyId;
	}
}
