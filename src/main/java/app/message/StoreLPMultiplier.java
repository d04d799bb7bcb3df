/*
 * Holds a multiplier with two long amounts, lAmt and uAmt. load and toJson move all three through
 * same-named keys, and getters expose each value. Nothing here checks how lAmt relates to uAmt.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class StoreLPMultiplier extends BaseMessage
{
	private long lAmt;
	private long uAmt;
	private float multiplier;

	public StoreLPMultiplier ()
	{
		super(2097373, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		lAmt = jobj.getLong("lAmt");
		uAmt = jobj.getLong("uAmt");
		multiplier = jobj.getFloat("multiplier");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("lAmt", lAmt);
		jobj.putLong("uAmt", uAmt);
		// The float multiplier is widened for putDouble, so 1.1f is passed as 1.100000023841858.
		jobj.putDouble("multiplier", multiplier);
		return jobj;
	}

	public long getLAmt()
	{
		return lAmt;
	}

	public float getMultiplier()
	{
		return multiplier;
	}

	public long getUAmt()
	{
		return uAmt;
	}

	@Override
	public String toString ()
	{
		return "StoreLPMultiplier{"
			+ "lAmt="+ lAmt
			+ ",uAmt="+ uAmt
			+ ",multiplier="+ multiplier
			+ "}";
	}
}
