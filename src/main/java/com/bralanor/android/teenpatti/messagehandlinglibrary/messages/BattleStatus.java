/*
 * Carries a battle id, a trn id and an int status code. It has no getters, so its fields are
 * reached only through toJson, fromJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BattleStatus extends AbstractMessage {

	private int battleId;
	private long trnId;
	private int status;

	public BattleStatus() {
		super(0xC0000E, 0L, 0L);
	}

	@Override
	public String toString() {
		return "BattleStatus{battleId=" + battleId + "" + ",trnId=" + trnId
				+ "" + ",status=" + status + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("battleId", battleId);
		json.put("trnId", trnId);
		json.put("status", status);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		battleId = json.getInt("battleId");
		trnId = json.getLong("trnId");
		// status is stored as the raw int from the JSON. No range is checked here, and the class
		// gives no meaning to its values.
		status = json.getInt("status");
	}
}
