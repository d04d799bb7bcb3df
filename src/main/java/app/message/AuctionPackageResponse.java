/*
 * Carries one integer, packageItem, as a message: load reads it from the JSON text after the base
 * class has read its part, and toJson writes it back under the same key, so a loaded message
 * serializes with the same packageItem.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AuctionPackageResponse extends BaseMessage {

	public AuctionPackageResponse() {
		super(2097368, 0, 0);
	}

	private int packageItem;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.packageItem = json.getInt("packageItem");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("packageItem", packageItem);
		return json;
	}

	public int getPackageItem() {
		return packageItem;
	}

	@Override
	public String toString() {
		return "AuctionPackageResponse{" + "packageItem=" + packageItem +

				"}";
	}

}
