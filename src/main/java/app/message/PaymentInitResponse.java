/*
 * Carries a payment start reply: an order id string, a long chip count, a float price, an int
 * product id and two string ids. load reads each key after the base fields, and toJson writes the
 * same six keys back.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentInitResponse extends BaseMessage{

	public PaymentInitResponse() {
		super(2097235, 0L, 0L);
	}

	private String orderId;
	private long chips;
	private float price;
	private int productId;
	private String partnerId;
	private String SrProductId;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.orderId = obj.getString("orderId");
		this.chips = obj.getLong("chips");
		// price is read with getFloat and kept as a float, so any amount a float cannot hold
		// exactly comes back rounded.
		this.price = obj.getFloat("price");
		this.productId = obj.getInt("productId");
		this.partnerId = obj.getString("partnerId");
		// Both the field and its key start with an upper-case S, unlike the others, and the key
		// string must match on both sides.
		this.SrProductId = obj.getString("SrProductId");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("orderId",this.orderId);
		obj.put("chips",this.chips);
		obj.put("price",this.price);
		obj.put("productId",this.productId);
		obj.put("partnerId",this.partnerId);
		obj.put("SrProductId",this.SrProductId);
		return obj;
	}

	public String getOrderId(){
		return orderId;
	}
	public float getPrice(){
		return price;
	}
	public int getProductId(){
		return productId;
	}
	public String getSrProductId(){
		return SrProductId;
	}

	@Override
	public String toString(){
        return "PaymentInitResponse{orderId="+orderId+",chips="+chips+",price="+price+",productId="+productId+",partnerId="+partnerId+",SrProductId="+SrProductId+"}";
	}

}
