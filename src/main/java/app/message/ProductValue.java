/*
 * Describes one store product: id, price and priceToStrike as floats, a bestBuy flag, quantity,
 * url and power-chip quantity. load reads each field and toJson writes it under the same key. With
 * no getters, its values leave only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ProductValue extends BaseMessage
{
	private int productId;
	private float price;
	private float priceToStrike;
	private boolean bestBuy;
	private int quantity;
	private String url;
	private int powerChipQuantity;

	public ProductValue ()
	{
		super(2097162,0,0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		productId = jobj.getInt("productId");
		price = jobj.getFloat("price");
		priceToStrike = jobj.getFloat("priceToStrike");
		bestBuy = jobj.getBoolean("bestBuy");
		quantity = jobj.getInt("quantity");
		url = jobj.getString("url");
		powerChipQuantity = jobj.getInt("powerChipQuantity");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("productId", productId);
		// The float is widened to double before putDouble. Widening keeps the float's exact value,
		// so 4.99f is passed as 4.989999771118164 rather than 4.99.
		jobj.putDouble("price", price);
		jobj.putDouble("priceToStrike", priceToStrike);
		jobj.putBoolean("bestBuy", bestBuy);
		jobj.putInt("quantity", quantity);
		jobj.put("url", url);
		jobj.putInt("powerChipQuantity", powerChipQuantity);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "ProductValue{"
			+ "productId="+ productId
			+ ",price="+ price
			+ ",priceToStrike="+ priceToStrike
			+ ",bestBuy="+ bestBuy
			+ ",quantity="+ quantity
			+ ",url="+ url
			+ ",powerChipQuantity="+ powerChipQuantity
			+ "}";
	}
}
