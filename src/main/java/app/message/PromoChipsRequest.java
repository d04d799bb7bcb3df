/*
 * Carries one promoCode string: load reads it from the JSON after BaseMessage.load, and toJson
 * adds it to the base object. With no getter, it is visible only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PromoChipsRequest extends BaseMessage {

	private String promoCode;

	public PromoChipsRequest() {
		super(2097172, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		promoCode = jO.getString("promoCode");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.put("promoCode", promoCode);
		return jO;
	}

	@Override
    public String toString() {
       return "PromoChipsRequest{"
            + "promoCode=" + promoCode
            + "}";
    }
}
