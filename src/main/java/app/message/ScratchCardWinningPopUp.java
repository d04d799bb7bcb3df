/*
 * Describes a scratch-card result: chips won and two missed amounts as doubles, maxChips and
 * autoScratchTime as longs, and a tier. load reads all six and toJson writes them under same-named
 * keys, with a getter for each.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ScratchCardWinningPopUp extends BaseMessage
{
	private double chipsWon;
	private double firstChipsMissed;
	private double secondChipsMissed;
	private long maxChips;
	private long autoScratchTime;
	private int scratchCardTier;

	public ScratchCardWinningPopUp ()
	{
		super(2097406, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// The three chip amounts use getDouble and putDouble, so fractional values survive the
		// round trip, while maxChips goes through getLong and stays whole.
		chipsWon = jobj.getDouble("chipsWon");
		firstChipsMissed = jobj.getDouble("firstChipsMissed");
		secondChipsMissed = jobj.getDouble("secondChipsMissed");
		maxChips = jobj.getLong("maxChips");
		// autoScratchTime is passed through unchanged, and nothing here converts or checks its
		// unit.
		autoScratchTime = jobj.getLong("autoScratchTime");
		scratchCardTier = jobj.getInt("scratchCardTier");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putDouble("chipsWon", chipsWon);
		jobj.putDouble("firstChipsMissed", firstChipsMissed);
		jobj.putDouble("secondChipsMissed", secondChipsMissed);
		jobj.putLong("maxChips", maxChips);
		jobj.putLong("autoScratchTime", autoScratchTime);
		jobj.putInt("scratchCardTier", scratchCardTier);
		return jobj;
	}

	public long getAutoScratchTime()
	{
		return autoScratchTime;
	}

	public double getChipsWon()
	{
		return chipsWon;
	}

	public double getFirstChipsMissed()
	{
		return firstChipsMissed;
	}

	public long getMaxChips()
	{
		return maxChips;
	}

	public int getScratchCardTier()
	{
		return scratchCardTier;
	}

	public double getSecondChipsMissed()
	{
		return secondChipsMissed;
	}

	@Override
	public String toString ()
	{
		return "ScratchCardWinningPopUp{"
			+ "chipsWon="+ chipsWon
			+ ",firstChipsMissed="+ firstChipsMissed
			+ ",secondChipsMissed="+ secondChipsMissed
			+ ",maxChips="+ maxChips
			+ ",autoScratchTime="+ autoScratchTime
			+ ",scratchCardTier="+ scratchCardTier
			+ "}";
	}
}
