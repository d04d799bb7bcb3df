/*
 * Describes one redeemed product: its id, image, name, rp cost and claim date. load reads the base
 * fields through super.load, then reads the five keys from a second parse of the same text. toJson
 * writes them back under the same keys, so a round trip keeps all values.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Details about a redeemed product.
*/
public class RedeemHistoryDetails extends BaseMessage {

	/** product id. */
	private long id;
	
	/** image of an item. */
	private String image;
	
	/** Name of the product*/
	private String productName;
	
	/** rp cost of the item */
	private int rpCost;
	
	/** when was the product redeemed */
	private String claimedDate;
	
	public RedeemHistoryDetails() {
		super(2097255, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		// The product id is a long while rpCost is an int, and the matching putLong and putInt in
		// toJson keep the types aligned.
		this.id = data.getLong("id");
		this.image = data.getString("image");
		this.productName = data.getString("productName");
		this.rpCost = data.getInt("rpCost");
		// The claim date is kept as the raw string from the JSON, with no date parsing or format
		// check here.
		this.claimedDate = data.getString("claimedDate");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("id", this.id);
		data.put("image", this.image);
		data.put("productName", this.productName);
		data.putInt("rpCost", this.rpCost);
		data.put("claimedDate", this.claimedDate);
		
		return data;
	}

	public String getClaimedDate() {
		return claimedDate;
	}

	public long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getProductName() {
		return productName;
	}

	public int getRpCost() {
		return rpCost;
	}

	public String toString() {
		return "RedeemHistoryDetails{id=" + this.id + 
		",image=" + this.image + 
		",productName=" + this.productName + 
		",rpCost=" + this.rpCost + 
		",claimedDate=" + this.claimedDate + 
		"}";
	}
}
