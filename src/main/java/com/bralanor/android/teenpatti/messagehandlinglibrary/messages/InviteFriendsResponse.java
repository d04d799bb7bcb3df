/*
 * Carries two lists of friend records, InstalledPlayers and CoolOffPlayers, plus a cool-off period
 * in milliseconds. Each list passes through ListConverter, and the period is a plain long. There
 * are no getters, so the content is read only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InviteFriendsResponse extends AbstractMessage {
	private List<InstalledPlayers> installedPlayers;
	private List<CoolOffPlayers> coolOffPlayers;
	private long coolOffPeriodInMillis;

	public InviteFriendsResponse() {
		super(2097186, 0, 0);
	}

	@Override
	public String toString() {
		return "InviteFriendsResponse{installedPlayers=" + installedPlayers + ",coolOffPlayers=" + coolOffPlayers + ",coolOffPeriodInMillis=" + coolOffPeriodInMillis
				+ "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("installedPlayers", new ListConverter().convert(installedPlayers));
		msg.put("coolOffPlayers", new ListConverter().convert(coolOffPlayers));
		msg.put("coolOffPeriodInMillis", coolOffPeriodInMillis);

		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// Each list comes from its own nested JSON entry. The keys match those toJson writes, so a
		// message written by toJson can be read back here.
		installedPlayers = new ListConverter().convert(msg.getJson("installedPlayers"));
		coolOffPlayers = new ListConverter().convert(msg.getJson("coolOffPlayers"));
		coolOffPeriodInMillis = msg.getLong("coolOffPeriodInMillis");
	}
}
