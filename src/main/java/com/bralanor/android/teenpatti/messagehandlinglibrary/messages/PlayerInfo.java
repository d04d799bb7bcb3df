/*
 * Three int counters, chipsWon, gamesPlayed and gamesWon, carried in JSON under keys named like
 * the fields. The class has no getters, so they show only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerInfo extends AbstractMessage {
	private int chipsWon;
	private int gamesPlayed;
	private int gamesWon;

	public PlayerInfo() {
		super(4194335, 0, 0);
	}

	@Override
	public String toString() {
		return "PlayerInfo{" + "chipsWon=" + this.chipsWon + "," + "gamesPlayed=" + this.gamesPlayed + "," + "gamesWon=" + this.gamesWon + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("chipsWon", this.chipsWon);
		json.put("gamesPlayed", this.gamesPlayed);
		json.put("gamesWon", this.gamesWon);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// All three counters are read with getInt to match their int fields.
		this.chipsWon = messageJson.getInt("chipsWon");
		this.gamesPlayed = messageJson.getInt("gamesPlayed");
		this.gamesWon = messageJson.getInt("gamesWon");
	}
}
