/*
 * Wraps a nested BattleDetails object together with a flag. load rebuilds the nested object
 * through ObjectFactory from the classID inside "battleDet", and toJson writes it back with
 * battleDetails.toJson().
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerBattleDetails extends BaseMessage
{
	private BattleDetails battleDetails;
	private boolean lastBattleDetAvailable;

	public PlayerBattleDetails ()
	{
		super(12582913, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// The cast throws ClassCastException if classID names a class other than BattleDetails.
		battleDetails = (BattleDetails) ObjectFactory.create(jobj
				.getJsonObject("battleDet").getInt("classID"), jobj.getJsonObject("battleDet").toString());
		lastBattleDetAvailable = jobj.getBoolean("lastBattleDetAvailable");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		// Needs battleDetails to be set by load first. On a fresh instance it is null, and this
		// line throws NullPointerException.
		jobj.put("battleDet", battleDetails.toJson());
		jobj.putBoolean("lastBattleDetAvailable", lastBattleDetAvailable);
		return jobj;
	}

	public BattleDetails getBattleDetails()
	{
		return battleDetails;
	}

	public boolean isLastBattleDetAvailable()
	{
		return lastBattleDetAvailable;
	}

	@Override
	public String toString ()
	{
		return "PlayerBattleDet{"
			+ "battleDet="+ battleDetails
			+ ",lastBattleDetAvailable="+ lastBattleDetAvailable
			+ "}";
	}
}
