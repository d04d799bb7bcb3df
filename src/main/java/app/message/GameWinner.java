/*
 * Records a player id and the chips won, moved through JSON by load and toJson. With no getters,
 * the values leave only through toJson or toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GameWinner extends BaseMessage
{
	private long gplayerId;
	private int chipsWon;

	public GameWinner ()
	{
		super(4194326, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// The key ends in upper-case "ID" while the field ends in "Id".
		gplayerId = jobj.getLong("gplayerID");
		chipsWon = jobj.getInt("chipsWon");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("gplayerID", gplayerId);
		jobj.putInt("chipsWon", chipsWon);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "GameWinner{"
			+ "gplayerID="+ gplayerId
			+ ",chipsWon="+ chipsWon
			+ "}";
	}
}
