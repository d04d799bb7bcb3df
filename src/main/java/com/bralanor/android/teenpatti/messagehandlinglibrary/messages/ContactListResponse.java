/*
 * Holds a text message and an int gameId read after the base fields; only the message has a
 * getter, and no constructor or setter assigns either field, so both come only from fromJson and
 * go back out through toJson under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ContactListResponse extends AbstractMessage {
	private String message;
	private int gameId;
	
	/**
	 * Until fromJson runs, getMessage returns null and gameId is 0.
	 */
	public ContactListResponse() {
		super(5242898, 0L, 0L);
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "ContactListResponse" + "{message=" + message + ",gameId=" + gameId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("message", message);
		messageJson.put("gameId", gameId);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		message = messageJson.getString("message");
		gameId = messageJson.getInt("gameId");
	}
}
