/*
 * Holds one entry with an expiry string, a name, a chip count, an int status, a coupon code and a
 * message, all filled only by load after BaseMessage's part. toJson writes the six keys back onto
 * the base JSON. expiry is kept as a plain string, so no date parsing happens here.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GiftHistoryDetails extends BaseMessage {

	private String expiry;
	/**
	 * name has no getter and shows only in the JSON and in toString.
	 */
	private String name;
	private long chips;
	private int status;
	private String couponCode;
	private String message;

	public GiftHistoryDetails() {
		super(2097356, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		expiry = jO.getString("expiry");
		name = jO.getString("name");
		chips = jO.getLong("chips");
		status = jO.getInt("status");
		couponCode = jO.getString("couponCode");
		message = jO.getString("message");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.put("expiry", expiry);
		jO.put("name", name);
		jO.putLong("chips", chips);
		jO.putInt("status", status);
		jO.put("couponCode", couponCode);
		jO.put("message", message);
		return jO;
	}

	public long getChips() {
		return chips;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getExpiry() {
		return expiry;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	@Override
    public String toString() {
       return "GiftHistoryDetails{"
            + "expiry=" + expiry
            + ",name=" + name
            + ",chips=" + chips
            + ",status=" + status
            + ",couponCode=" + couponCode
            + ",message=" + message
            + "}";
    }
}
