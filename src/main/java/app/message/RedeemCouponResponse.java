/*
 * Carries a long chips amount and an integer status as a message. load reads both from the JSON
 * text after the base class reads its part, toJson writes them back under the same keys, and
 * getters expose both values.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RedeemCouponResponse extends BaseMessage {

	public RedeemCouponResponse() {
		super(2097353, 0, 0);
	}

	private long chips;
	private int status;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.chips = json.getLong("chips");
		this.status = json.getInt("status");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putLong("chips", chips);
		json.putInt("status", status);
		return json;
	}

	public long getChips() {
		return chips;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "RedeemCouponRes{" + "chips=" + chips + "," + "status=" + status +

				"}";
	}

}
