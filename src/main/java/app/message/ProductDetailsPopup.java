/*
 * Holds a product popup's data: product id, name and image, a price, and an fbuid with an fbname.
 * load reads all six from JSON after the base fields and toJson writes them back with the same
 * keys. Getters cover the name, image, fbuid and fbname. productId and price are reachable only
 * through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ProductDetailsPopup extends BaseMessage {

    // Fields
    private int productId;
    private String productName;
    private String productImage;
    private long fbuid;
    private int price;
    private String fbname;

    // Constructor
    public ProductDetailsPopup() {
	super(2097263, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	productId = json.getInt("productId");
	productName = json.getString("productName");
	productImage = json.getString("productImage");
	// fbuid is the only long here. getLong and putLong keep all 64 bits, where every other number
	// uses int.
	fbuid = json.getLong("fbuid");
	price = json.getInt("price");
	fbname = json.getString("fbname");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("productId", productId);
	json.put("productName", productName);
	json.put("productImage", productImage);
	json.putLong("fbuid", fbuid);
	json.putInt("price", price);
	json.put("fbname", fbname);
	return json;
    }

    // Setters and Getters
    public String getFbname() {
        return fbname;
    }

    public long getFbuid() {
        return fbuid;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("ProductDetailsPopup{").append("productId=")
		.append(productId).append(",productName=").append(productName)
		.append(",productImage=").append(productImage).append(",fbuid=")
		.append(fbuid).append(",price=").append(price).append(",fbname=")
		.append(fbname).append("}");
	return sb.toString();
    }
}
