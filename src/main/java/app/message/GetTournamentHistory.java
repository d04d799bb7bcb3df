/*
 * Request message with no fields of its own; load and toJson add nothing to what BaseMessage
 * handles, and the second constructor passes the player and receiver ids through.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetTournamentHistory extends BaseMessage
{
	public GetTournamentHistory()
	{
		super(7340047, 0, 0);
	}
	
	public GetTournamentHistory(long playerID, long receiverID)
	{
		super(7340047, playerID, receiverID);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		return obj;
	}
	
	public String toString()
	{
		return "GetTournamentHistory{}";
	}
}
