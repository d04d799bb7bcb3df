/*
 * Carries a shop listing as a message: a list decoded with MessageListCodec from the nested object
 * under shopDetails, an integer status and a paytmEnabled flag. load reads them after the base
 * class reads its part, toJson writes the same three keys back, and the getters are the only
 * access.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class PaymentShopResponse extends BaseMessage {

	public PaymentShopResponse() {
		// The ids are passed here as long literals, while other constructors pass int zeros; both
		// widen to the same zero values.
		super(2097236, 0L, 0L);
	}

	private List shopDetails;
	private int status;
	private boolean paytmEnabled;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.shopDetails = new MessageListCodec().decode(json.getJsonObject("shopDetails"));
		this.status = json.getInt("status");
		this.paytmEnabled = json.getBoolean("paytmEnabled");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("shopDetails", new MessageListCodec().encode(shopDetails));
		json.putInt("status", status);
		json.putBoolean("paytmEnabled", paytmEnabled);
		return json;
	}

	public List getShopDetails() {
		return shopDetails;
	}

	public int getStatus() {
		return status;
	}

	public boolean getPaytmEnabled() {
		return paytmEnabled;
	}

	@Override
	public String toString() {
		return "PaymentShopResponse{" + "shopDetails=" + shopDetails + "," + "status=" + status + "," + "paytmEnabled="
				+ paytmEnabled +

				"}";
	}

}
