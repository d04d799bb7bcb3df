/*
 * Carries a single long status value as a message. There is no getter, so the value is read and
 * written only through fromJson, toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class WatchAdResponse extends AbstractMessage {

	private long status;


	public WatchAdResponse() {
		// Leaves status at 0 until fromJson reads it with getLong.
		super(2097264,0,0);
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("WatchAdResponse{status=").append(status).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("status",status);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		status = json.getLong("status");
	}
}
