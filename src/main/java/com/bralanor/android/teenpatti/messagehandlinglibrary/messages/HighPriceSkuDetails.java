/*
 * Wraps a list of HighPriceSku items under "priceDetails". ListConverter turns the list into JSON
 * in toJson and back into a list in fromJson, after the parent handles the header.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class HighPriceSkuDetails extends AbstractMessage {
	public HighPriceSkuDetails() {
		super(2097360, 0, 0);
	}

	private List<HighPriceSku> priceDetails;

	/**
	 * Returns the held list itself, so a caller's edits show up in a later toJson.
	 */
	public List<HighPriceSku> getPriceDetails() {
		return priceDetails;
	}

	@Override public String toString() {
		return "HighPriceSkuDetails{" +
				"priceDetails=" + priceDetails +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("priceDetails", 
				new ListConverter().listToJson(priceDetails));
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		// The whole list is replaced on each call.
		priceDetails = new ListConverter().jsonToList(
				messageJson.readJson("priceDetails"));
	}
}
