/*
 * Sends a coupon code. The argument constructor sets pid, rid and the code, toJson adds the code
 * under "couponcode", and load reads the same key back.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CouponCodeRequest extends BaseMessage
{
	private String couponCode;

	public CouponCodeRequest ()
	{
		super(2097414, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		// The key is all lower case, though the field is couponCode.
		couponCode = jobj.getString("couponcode");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.put("couponcode", couponCode);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "CouponCodeRequest{"
			+ "couponcode="+ couponCode
			+ "}";
	}

	public CouponCodeRequest (long pid, long rid, String couponCode)
	{
		super(2097414, pid, rid);
		this.couponCode = couponCode;
	}
}
