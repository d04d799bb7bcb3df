package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class HighPriceSkuDetails extends BaseMessage{

	public HighPriceSkuDetails() {
		super(2097360, 0L, 0L);
	}

	private List priceDetails;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		// priceDetails is a JSON object decoded into a list. toJson turns it back with encode
		// under the same key.
		this.priceDetails = new MessageListCodec().decode(obj.getJsonObject("priceDetails"));
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("priceDetails",new MessageListCodec().encode(this.priceDetails));
		return obj;
	}

	/**
	 * Returns the stored list, not a copy.
	 */
	public List getPriceDetails(){
		return priceDetails;
	}

	@Override
	public String toString(){
        return "HighPriceSkuDetails{priceDetails="+priceDetails+"}";
	}

}
