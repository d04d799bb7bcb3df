/*
 * Carries one connection status flag on top of the header fields, using the key "connStatus" in
 * both toJson and fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HandShakeResponse extends AbstractMessage {
	public HandShakeResponse() {
		// There is only a no-arg constructor and no setter, so connStatus gets a value only
		// through fromJson.
		super(1048581, 0, 0);
	}

	private boolean connStatus;

	@Override public String toString() {
		return "HandShakeResponse{" +
				"connStatus=" + connStatus +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("connStatus", connStatus);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		connStatus = messageJson.readBoolean("connStatus");
	}
}
