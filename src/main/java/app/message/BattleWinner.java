/*
 * Holds one player's placing in a battle together with a nested prize object. load fills the
 * scalar fields from their keys and rebuilds prizeDetails through ObjectFactory from the nested
 * JSON's classID. toJson writes the same keys back, nesting prizeDetails.toJson(). Only the player
 * count, prize and rank have getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BattleWinner extends BaseMessage
{
	private long tplayerId;
	private int rank;
	private BattlePrizeDetails prizeDetails;
	private int noOfPlayers;
	private long trnId;
	private int battleId;

	public BattleWinner ()
	{
		super(12582919, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		tplayerId = jobj.getLong("tplayerId");
		rank = jobj.getInt("rank");
		// The nested object names its own class through classID. ObjectFactory builds that
		// class, and the cast fails if it is not BattlePrizeDetails.
		prizeDetails = (BattlePrizeDetails) ObjectFactory.create(jobj
				.getJsonObject("prizeDetails").getInt("classID"), jobj.getJsonObject("prizeDetails")
				.toString());
		noOfPlayers = jobj.getInt("noOfPlayers");
		trnId = jobj.getLong("trnId");
		battleId = jobj.getInt("battleId");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("tplayerId", tplayerId);
		jobj.putInt("rank", rank);
		// Requires prizeDetails to be set. After only the no-argument constructor it is null, and
		// this line throws NullPointerException, so load has to run before toJson.
		jobj.put("prizeDetails", prizeDetails.toJson());
		jobj.putInt("noOfPlayers", noOfPlayers);
		jobj.putLong("trnId", trnId);
		jobj.putInt("battleId", battleId);
		return jobj;
	}

	public int getNoOfPlayers()
	{
		return noOfPlayers;
	}

	public BattlePrizeDetails getPrizeDetails()
	{
		return prizeDetails;
	}

	public int getRank()
	{
		return rank;
	}

	@Override
	public String toString ()
	{
		return "BattleWinner{"
			+ "tplayerId="+ tplayerId
			+ ",rank="+ rank
			+ ",prizeDetails="+ prizeDetails
			+ ",noOfPlayers="+ noOfPlayers
			+ ",trnId="+ trnId
			+ ",battleId="+ battleId
			+ "}";
	}
}
