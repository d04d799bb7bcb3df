/*
 * Requests the gift history; it carries only the header fields that AbstractMessage writes and
 * reads, with no payload of its own.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GiftHistoryReq extends AbstractMessage {
	public GiftHistoryReq() {
		super(2097355, 0, 0);
	}

	/**
	 * Addresses the request to a receiver from a sender, using the same fixed id as the no-arg
	 * constructor.
	 */
	public GiftHistoryReq(long receiverID, long senderID) {
		super(2097355, receiverID, senderID);
	}

	@Override public MessageJson toJson() {
		return super.toJson();
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		new MessageJson(_MessageJson);
	}

	@Override public String toString() {
		return "GiftHistoryReq{" +
				"}";
	}
}
