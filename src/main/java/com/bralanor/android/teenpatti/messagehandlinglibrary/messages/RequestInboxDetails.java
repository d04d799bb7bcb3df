/*
 * Request with no payload. Both constructors pass the same fixed id, and toJson and fromJson only
 * run the base class logic.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RequestInboxDetails extends AbstractMessage {
	public RequestInboxDetails(){
		// 0l is a long literal with a lowercase l, so both the user id and the session id start at
		// zero.
		super(5242885, 0l, 0l);
	}

	public RequestInboxDetails(long userId, long sessionId) {
		super(5242885, userId, sessionId);
	}

	@Override
	public String toString() {
		return "RequestInboxDetails"+"{"+"}";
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
