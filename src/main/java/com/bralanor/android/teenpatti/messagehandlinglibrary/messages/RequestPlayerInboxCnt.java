/*
 * Payload-free request with its own fixed id. Its serialization methods add nothing beyond the
 * base class.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RequestPlayerInboxCnt extends AbstractMessage {
	public RequestPlayerInboxCnt(){
		super(5242883, 0l, 0l);
	}

	public RequestPlayerInboxCnt(long userId, long sessionId) {
		// Passes the caller's user and session ids on, while the no-argument constructor uses zero
		// for both.
		super(5242883, userId, sessionId);
	}

	@Override
	public String toString() {
		return "RequestPlayerInboxCnt"+"{"+"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
	}

}
