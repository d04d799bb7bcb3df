/*
 * Wraps a list of InboxDetails entries in one message, turning the list into JSON and back through
 * ListConverter under the key inboxDetails.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InboxDetailsResponse extends AbstractMessage {
	private List<InboxDetails> inboxDetails;

	public InboxDetailsResponse() {
		super(5242887, 0, 0);
	}

	public List<InboxDetails> getInboxDetails() {
		return inboxDetails;
	}

	@Override
	public String toString() {
		return "InboxDetailsResponse{inboxDetails=" + inboxDetails + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("inboxDetails", new ListConverter().convert(inboxDetails));
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// Fetches the nested inboxDetails JSON and lets ListConverter rebuild the list. The getter
		// returns this same field reference, so a caller that changes the list changes the
		// message.
		inboxDetails = new ListConverter().convert(msg.getJson("inboxDetails"));
	}
}
