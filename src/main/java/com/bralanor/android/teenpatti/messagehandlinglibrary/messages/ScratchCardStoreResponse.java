/*
 * Carries a list of ScratchCardDetail offers plus a click flag stored under "isClick". Each
 * ScratchCardDetail holds its own ScratchCardInfo list, so this message carries data two list
 * levels deep. Only the no-argument constructor exists, so instances are filled by fromJson after
 * the parent reads its part of the string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ScratchCardStoreResponse extends AbstractMessage {

	private List<ScratchCardDetail> scratchCardDetails;
	private boolean click;

	public ScratchCardStoreResponse() {
		super(2097403, 0L, 0L);
	}

	public List<ScratchCardDetail> getScratchCardDetails() {
		return scratchCardDetails;
	}

	public boolean getClick() {
		return click;
	}

	@Override
	public String toString() {
		return "ScratchCardStoreResponse{scratchCardDetails="
				+ scratchCardDetails + ",isClick=" + click + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("scratchCardDetails", new ListConverter<ScratchCardDetail>().toJsonArray(scratchCardDetails));
		json.put("isClick", click);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		// The "scratchCardDetails" key is read and written through ListConverter typed to
		// ScratchCardDetail. Both sides must agree on the element type as well as the key.
		scratchCardDetails = new ListConverter<ScratchCardDetail>().fromJsonArray(json.getJsonArray("scratchCardDetails"));
		
		click = json.getBoolean("isClick");
	}

}
