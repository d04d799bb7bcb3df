/*
 * Reports a day counter with bonus chips and hammers. load reads the three keys after the base
 * fields, toJson writes them back, and a getter exposes each value.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ReturningBonusInfo extends BaseMessage
{
	private int dayCounter;
	private long bonusChips;
	private int bonusHammers;

	public ReturningBonusInfo ()
	{
		super(2097391, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// Read with getInt, so a day counter beyond the int range cannot be held here, unlike the
		// long dayCounter in ReturningBonusClaimRequest.
		dayCounter = jobj.getInt("dayCounter");
		bonusChips = jobj.getLong("bonusChips");
		bonusHammers = jobj.getInt("bonusHammers");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("dayCounter", dayCounter);
		jobj.putLong("bonusChips", bonusChips);
		jobj.putInt("bonusHammers", bonusHammers);
		return jobj;
	}

	public long getBonusChips()
	{
		return bonusChips;
	}

	public int getBonusHammers()
	{
		return bonusHammers;
	}

	public int getDayCounter()
	{
		return dayCounter;
	}

	@Override
	public String toString ()
	{
		return "ReturningBonusInfo{"
			+ "dayCounter="+ dayCounter
			+ ",bonusChips="+ bonusChips
			+ ",bonusHammers="+ bonusHammers
			+ "}";
	}
}
