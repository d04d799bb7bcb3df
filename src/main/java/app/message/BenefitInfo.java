/*
 * Describes a benefit for a club. clubId and type are integers, while multiplier, chips and
 * hammers are kept as strings exactly as read. load and toJson move all five through matching keys
 * on top of the base message fields.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BenefitInfo extends BaseMessage
{
	private int clubId;
	private String multiplier;
	private int type;
	private String chips;
	private String hammers;

	public BenefitInfo ()
	{
		super(2097331, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		clubId = jobj.getInt("clubId");
		// multiplier, chips and hammers stay text here, unlike the numeric chips and hammers in
		// LoyaltyClubsDetails, so they cannot be used in arithmetic without parsing.
		multiplier = jobj.getString("multiplier");
		type = jobj.getInt("type");
		chips = jobj.getString("chips");
		hammers = jobj.getString("hammers");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("clubId", clubId);
		jobj.put("multiplier", multiplier);
		jobj.putInt("type", type);
		jobj.put("chips", chips);
		jobj.put("hammers", hammers);
		return jobj;
	}

	public String getChips()
	{
		return chips;
	}

	public String getHammers()
	{
		return hammers;
	}

	public String getMultiplier()
	{
		return multiplier;
	}

	public int getType()
	{
		return type;
	}

	@Override
	public String toString ()
	{
		return "BenefitInfo{"
			+ "clubId="+ clubId
			+ ",multiplier="+ multiplier
			+ ",type="+ type
			+ ",chips="+ chips
			+ ",hammers="+ hammers
			+ "}";
	}
}
