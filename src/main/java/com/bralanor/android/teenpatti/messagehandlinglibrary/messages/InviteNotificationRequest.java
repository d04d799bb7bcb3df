/*
 * Carries a player id and a list of long ids for notified players, written under fbUid and
 * notifiedPlayers. The list goes through ListConverter, while the id is a plain long.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InviteNotificationRequest extends AbstractMessage {
	private long fbUid;
	private List<Long> notifiedPlayers;

	/**
	 * There is only a no-argument constructor and no setters, so the fields hold zero and null
	 * unless fromJson fills them.
	 */
	public InviteNotificationRequest() {
		super(2097189, 0, 0);
	}

	@Override
	public String toString() {
		return "InviteNotificationRequest{fbUid=" + fbUid + ",notifiedPlayers=" + notifiedPlayers + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("fbUid", fbUid);
		msg.put("notifiedPlayers", new ListConverter().convert(notifiedPlayers));
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		fbUid = msg.getLong("fbUid");
		notifiedPlayers = new ListConverter().convert(msg.getJson("notifiedPlayers"));
	}
}
