/*
 * Holds a player id and a registration time as two longs, stored under the keys fbuid and
 * userRegTime. It has no getters, so the values can be reached only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InstalledPlayers extends AbstractMessage {
	private long fbuid;
	private long userRegTime;

	public InstalledPlayers() {
		super(2097187, 0, 0);
	}

	@Override
	public String toString() {
		return "InstalledPlayers{fbuid=" + fbuid + ",userRegTime=" + userRegTime + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		// These keys match the ones fromJson reads, so both methods must change together.
		msg.put("fbuid", fbuid);
		msg.put("userRegTime", userRegTime);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		fbuid = msg.getLong("fbuid");
		userRegTime = msg.getLong("userRegTime");
	}
}
