/*
 * Describes one loyalty club for a gid: chips as a long, and hammers with a minSP to maxSP pair as
 * ints. load and toJson move all six fields through same-named keys, and getters cover every field
 * but gid.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class LoyaltyClubsDetails extends BaseMessage
{
	private int gid;
	private int clubId;
	private long chips;
	private int hammers;
	private int minSP;
	private int maxSP;

	public LoyaltyClubsDetails ()
	{
		super(2097327, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		gid = jobj.getInt("gid");
		clubId = jobj.getInt("clubId");
		// chips is a long here but a string in BenefitInfo.
		chips = jobj.getLong("chips");
		hammers = jobj.getInt("hammers");
		// minSP and maxSP are stored as given, and nothing here checks that minSP is not above
		// maxSP.
		minSP = jobj.getInt("minSP");
		maxSP = jobj.getInt("maxSP");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("gid", gid);
		jobj.putInt("clubId", clubId);
		jobj.putLong("chips", chips);
		jobj.putInt("hammers", hammers);
		jobj.putInt("minSP", minSP);
		jobj.putInt("maxSP", maxSP);
		return jobj;
	}

	public long getChips()
	{
		return chips;
	}

	public int getClubId()
	{
		return clubId;
	}

	public int getHammers()
	{
		return hammers;
	}

	public int getMaxSP()
	{
		return maxSP;
	}

	public int getMinSP()
	{
		return minSP;
	}

	@Override
	public String toString ()
	{
		return "LoyaltyClubsDetails{"
			+ "gid="+ gid
			+ ",clubId="+ clubId
			+ ",chips="+ chips
			+ ",hammers="+ hammers
			+ ",minSP="+ minSP
			+ ",maxSP="+ maxSP
			+ "}";
	}
}
