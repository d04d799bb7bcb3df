/*
 * Extends PriorityMessage, so besides popUpStatus and bonusAmount it also reads and writes the
 * inherited type and priority fields itself. load fills all four from their keys, and toJson
 * writes them back.
 */
package app.message;

import app.json.JsonObject;
import app.message2.PriorityMessage;

public class InviteFriendPopUpStatus extends PriorityMessage
{
	private int popUpStatus;
	private long bonusAmount;

	public InviteFriendPopUpStatus ()
	{
		super(2097253, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		type = jobj.getInt("type");
		// priority passes through getFloat, so it keeps only float precision, and it is then
		// written back with putDouble.
		priority = jobj.getFloat("priority");
		popUpStatus = jobj.getInt("popUpStatus");
		bonusAmount = jobj.getLong("bonusAmount");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("type", type);
		jobj.putDouble("priority", priority);
		jobj.putInt("popUpStatus", popUpStatus);
		jobj.putLong("bonusAmount", bonusAmount);
		return jobj;
	}

	@Override
	public int getType()
	{
		return type;
	}

	public long getBonusAmount()
	{
		return bonusAmount;
	}

	public int getPopUpStatus()
	{
		return popUpStatus;
	}

	@Override
	public String toString ()
	{
		return "InviteFriendPopUpStatus{"
			+ "type="+ type
			+ ",priority="+ priority
			+ ",popUpStatus="+ popUpStatus
			+ ",bonusAmount="+ bonusAmount
			+ "}";
	}
}
