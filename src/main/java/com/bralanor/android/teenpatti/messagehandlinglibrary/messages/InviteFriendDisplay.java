/*
 * Carries a single boolean status stored under the JSON key status. It is false until fromJson
 * reads it, and with no getter it is seen only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteFriendDisplay extends AbstractMessage {
	private boolean status;

	public InviteFriendDisplay() {
		super(2097185, 0, 0);
	}

	@Override
	public String toString() {
		return "InviteFriendDisplay{status=" + status + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("status", status);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		status = msg.getBoolean("status");
	}
}
