/*
 * Holds one popupImage string, which load reads after the base fields and toJson writes under the
 * same key; there is no setter, so the value comes only from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VIPPopup extends BaseMessage {
	
	private String popupImage;

	public VIPPopup() {
		super(2097300, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.popupImage = root.getString("popupImage");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.put("popupImage", popupImage);
		return root;
	}

	public String getPopupImage() {
		return popupImage;
	}

	@Override
	public String toString() {
		return "VIPPopup{" +
				"popupImage=" + popupImage +
				"}";
	}
}
