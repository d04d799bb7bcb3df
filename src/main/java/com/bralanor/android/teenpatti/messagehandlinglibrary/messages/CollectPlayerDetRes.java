/*
 * Carries only a list of CtsCollectAndSentBackDetails, using the key "ctsSendBackDetails", which
 * is the same key and element type that CollectAndSendBackRes uses, but without the counts.
 * ListConverter turns the list into a JSON array in toJson and back into a list in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class CollectPlayerDetRes extends AbstractMessage {

	private List<CtsCollectAndSentBackDetails> ctsSendBackDetails;

	public CollectPlayerDetRes() {
		super(18874412, 0L, 0L);
	}

	/**
	 * Returns the held list itself, not a copy, so changes made by a caller affect later calls to
	 * toJson.
	 */
	public List<CtsCollectAndSentBackDetails> getCtsSendBackDetails() {
		return ctsSendBackDetails;
	}

	@Override
	public String toString() {
		return "CollectPlayerDetRes" +
				"{ctsSendBackDetails=" + ctsSendBackDetails +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("ctsSendBackDetails", new ListConverter<CtsCollectAndSentBackDetails>().toArray(ctsSendBackDetails));
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson jsonObject = new MessageJson(json);
		// The cast to the element type is unchecked, so the element types are not verified when
		// the list is assigned.
		ctsSendBackDetails = (List<CtsCollectAndSentBackDetails>) new ListConverter<CtsCollectAndSentBackDetails>().toList(jsonObject.getArray("ctsSendBackDetails"));
	}

}
