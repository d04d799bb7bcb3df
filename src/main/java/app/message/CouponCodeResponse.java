/*
 * Carries status, chips and hammers, which load reads after BaseMessage parses its part and toJson
 * writes onto the base object under the same keys. Only chips and status have getters; hammers
 * appears only in the JSON and in toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CouponCodeResponse extends BaseMessage {

	private long chips;
	private int status;
	private int hammers;

	public CouponCodeResponse() {
		super(2097415, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		status = jO.getInt("status");
		chips = jO.getLong("chips");
		hammers = jO.getInt("hammers");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("status", status);
		jO.putLong("chips", chips);
		jO.putInt("hammers", hammers);
		return jO;
	}

	public long getChips() {
		return chips;
	}

	public int getStatus() {
		return status;
	}

	@Override
    public String toString() {
       return "CouponCodeResponse{"
            + "status=" + status
            + ",chips=" + chips
            + ",hammers=" + hammers
            + "}";
    }
}
