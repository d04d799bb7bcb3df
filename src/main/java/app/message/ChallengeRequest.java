/*
 * Message carrying a game id, stored in JSON under the short key gid next to whatever BaseMessage
 * writes.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChallengeRequest extends BaseMessage
{ 
	private int gameId;
	
	public ChallengeRequest()
	{
		super(13631493, 0, 0);
	}
	
	public ChallengeRequest(long playerID, long receiverID, int gameId)
	{
		super(13631493, playerID, receiverID);
		this.gameId = gameId;
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		// The key must match the one toJson writes for the id to survive a round trip.
		gameId = obj.getInt("gid");
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putInt("gid", gameId);
		return obj;
	}
	
	public String toString()
	{
		return "ChallengeRequest{gid=" + gameId + "}";
	}
}
