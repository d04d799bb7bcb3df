/*
 * Carries one int, msgIdResponse, after the header; fromJson reads it from the key "msgIdResponse"
 * that toJson writes.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HeartBeatResponse extends AbstractMessage {
	public HeartBeatResponse() {
		super(1048584, 0, 0);
	}

	/**
	 * With no constructor argument or setter, this field gets a value only from fromJson and
	 * otherwise stays zero.
	 */
	private int msgIdResponse;

	@Override public String toString() {
		return "HeartBeatResponse{" +
				"msgIdResponse=" + msgIdResponse +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("msgIdResponse", msgIdResponse);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		msgIdResponse = messageJson.readInt("msgIdResponse");
	}
}
