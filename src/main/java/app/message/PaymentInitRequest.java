/*
 * Request carrying an int product id and a String product id, a gid, a chip type, a price and a
 * chip count; the eight-argument constructor fills it before sending, load fills it on receipt,
 * and toJson and load use the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentInitRequest extends BaseMessage {

	private int productId;
	private String srProductId;
	private int gid;
	private int chipType;
	private float price;
	private long chips;

	public PaymentInitRequest() {
		super(2097234, 0, 0);
	}

	public PaymentInitRequest(long playerId, long receiverId, int productId,
			String srProductId, int gid, int chipType, float price, long chips) {
		super(2097234, playerId, receiverId);
		this.productId = productId;
		this.srProductId = srProductId;
		this.gid = gid;
		this.chipType = chipType;
		this.price = price;
		this.chips = chips;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		productId = jsonobj.getInt("productId");
		// The key is SrProductId with a capital S, unlike the field; toJson writes the same
		// spelling, so both must change together.
		srProductId = jsonobj.getString("SrProductId");
		gid = jsonobj.getInt("gid");
		chipType = jsonobj.getInt("chipType");
		// price is a float, read with getFloat and widened to double by putDouble on output.
		price = jsonobj.getFloat("price");
		chips = jsonobj.getLong("chips");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("productId", productId);
		obj.put("SrProductId", srProductId);
		obj.putInt("gid", gid);
		obj.putInt("chipType", chipType);
		obj.putDouble("price", price);
		obj.putLong("chips", chips);
		return obj;
	}

	@Override
	public String toString() {
		return "PaymentInitRequest{productId=" + productId + ",SrProductId="
				+ srProductId + ",gid=" + gid + ",chipType=" + chipType
				+ ",price=" + price + ",chips=" + chips + "}";
	}
}
