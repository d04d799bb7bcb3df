/*
 * Carries a day counter with bonus chips and hammers for a gid and app type. The only constructor
 * takes pid, rid and all five values, and toJson writes them after the base fields. load can later
 * overwrite them from JSON under the same keys.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ReturningBonusClaimRequest extends BaseMessage
{
	private int gid;
	private int appType;
	private long dayCounter;
	private long bonusChips;
	private int bonusHammers;

	public ReturningBonusClaimRequest (long pid, long rid, int gid, int appType,
			long dayCounter, long bonusChips, int bonusHammers)
	{
		super(2097392, pid, rid);
		this.gid = gid;
		this.appType = appType;
		// dayCounter is a long here but an int in ReturningBonusInfo, so copying a value from
		// there into here needs no cast.
		this.dayCounter = dayCounter;
		this.bonusChips = bonusChips;
		this.bonusHammers = bonusHammers;
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		gid = jobj.getInt("gid");
		appType = jobj.getInt("appType");
		dayCounter = jobj.getLong("dayCounter");
		bonusChips = jobj.getLong("bonusChips");
		bonusHammers = jobj.getInt("bonusHammers");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("gid", gid);
		jobj.putInt("appType", appType);
		jobj.putLong("dayCounter", dayCounter);
		jobj.putLong("bonusChips", bonusChips);
		jobj.putInt("bonusHammers", bonusHammers);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "ReturningBonusClaimRequest{"
			+ "gid="+ gid
			+ ",appType="+ appType
			+ ",dayCounter="+ dayCounter
			+ ",bonusChips="+ bonusChips
			+ ",bonusHammers="+ bonusHammers
			+ "}";
	}
}
