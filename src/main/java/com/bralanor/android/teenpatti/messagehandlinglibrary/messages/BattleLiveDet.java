/*
 * Reports whether a battle is live and how long remains until the next one. toJson writes its
 * three fields and fromJson reads them under matching keys, after AbstractMessage handles its own
 * part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BattleLiveDet extends AbstractMessage {

	private int battleId;
	private boolean live;
	private long timeLeftForNextBattle;

	public BattleLiveDet() {
		super(0xC0000F, 0L, 0L);
	}

	public boolean isLive() {
		return live;
	}

	public long getTimeLeftForNextBattle() {
		return timeLeftForNextBattle;
	}

	@Override
	public String toString() {
		return "BattleLiveDet{battleId=" + battleId + "" + ",live=" + live + ""
				+ ",timeLeftForNextBattle=" + timeLeftForNextBattle + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("battleId", battleId);
		json.put("live", live);
		json.put("timeLeftForNextBattle", timeLeftForNextBattle);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// battleId is read and written but has no getter. Callers see it only through toJson and
		// toString.
		battleId = json.getInt("battleId");
		live = json.getBoolean("live");
		timeLeftForNextBattle = json.getLong("timeLeftForNextBattle");
	}
}
