/*
 * Message carrying a list of player details, read from and written to the nested JSON object
 * playerDetailsList through MessageListCodec, alongside the fields BaseMessage handles.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class BattleLeaderBoard extends BaseMessage
{
	private List playerDetailsList;
	
	public BattleLeaderBoard()
	{
		// There is only this constructor, so the list stays null until load sets it, and both id
		// arguments are zero.
		super(12582916, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		playerDetailsList = new MessageListCodec().decode(obj.getJsonObject("playerDetailsList"));
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.put("playerDetailsList", new MessageListCodec().encode(playerDetailsList));
		return obj;
	}
	
	public List getPlayerDetailsList()
	{
		return playerDetailsList;
	}
	
	public String toString()
	{
		return "BattleLeaderBoard{playerDetailsList=" + playerDetailsList + "}";
	}
}
