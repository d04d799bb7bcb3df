/*
 * Popup message that adds an image and a newRates flag to the type and priority fields inherited
 * from AbstractPopup. It writes all four into its JSON after the base fields and reads them back
 * by the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class RatePopup extends AbstractPopup {

	private String image;
	private boolean newRates;

	public RatePopup() {
		super(2097258, 0, 0);
	}

	@Override
	public int getType() {
		// Returns the inherited type field, which fromJson sets from the type key.
		return type;
	}

	@Override
	public String toString() {
		return "RatePopup" +
				"{" +
				"type=" + type +
				",priority=" + priority +
				",image=" + image +
				",newRates=" + newRates +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		// These key names must match the ones read in fromJson below, because the popup
		// round-trips through these same four keys.
		json.put("type", type);
		json.put("priority", priority);
		json.put("image",image);
		json.put("newRates", newRates);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.type = json.getInt("type");
		this.priority = json.getIntValue("priority");
		this.image = json.getString("image");
		this.newRates = json.getBoolean("newRates");

	}
}
