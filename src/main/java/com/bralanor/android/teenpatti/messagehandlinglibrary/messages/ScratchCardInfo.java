/*
 * Holds one entry of a scratch card's list, a percentage and a chip quantity, both as doubles. It
 * is written and read through the same parent-first JSON pattern as the other messages.
 * ScratchCardDetail nests a list of these under its "scratchCardInfo" key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCardInfo extends AbstractMessage {

	private double percentage;
	private double chipsQuantity;

	public ScratchCardInfo() {
		super(2097405, 0L, 0L);
	}

	public double getPercentage() {
		return percentage;
	}

	public double getChipsQuantity() {
		return chipsQuantity;
	}


	@Override
	public String toString() {
		return "ScratchCardInfo{percentage=" + percentage + ",chipsQuantity="
				+ chipsQuantity + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("percentage", percentage);
		json.put("chipsQuantity", chipsQuantity);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		// Both values are read as doubles, matching the types toJson writes.
		percentage = json.getDouble("percentage");
		chipsQuantity = json.getDouble("chipsQuantity");
	}

}
