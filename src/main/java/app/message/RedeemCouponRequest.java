/*
 * Builds a request carrying a coupon code. The only constructor takes the receiver and player ids
 * for the base class plus the code, and toJson adds couponCode to the base JSON under the same key
 * that load reads.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RedeemCouponRequest extends BaseMessage {

	private String couponCode;

	public RedeemCouponRequest(long receiverId, long playerId, String couponCode) {
		super(2097352, receiverId, playerId);
		this.couponCode = couponCode;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.couponCode = json.getString("couponCode");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jsonObject = super.toJson();
		jsonObject.put("couponCode", couponCode);
		return jsonObject;
	}

	@Override
	public String toString() {
		return "RedeemCouponReq{" + "couponCode=" + couponCode + "}";
	}

}
