/*
 * Request carrying a long tournament id and an int game id, plus the to and from ids passed to the
 * base class.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerLeaderBoardReq extends AbstractMessage {
	private long tournamentId;
	private int gameId;

	public PlayerLeaderBoardReq() {
		super(7340050, 0, 0);
	}

	/**
	 * Sets the to and from ids through the base class and stores the two ids unchanged.
	 */
	public PlayerLeaderBoardReq(long toId, long fromId, long tournamentId, int gameId) {
		super(7340050, toId, fromId);
		this.tournamentId = tournamentId;
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "PlayerLeaderBoardReq{" + "tournamentId=" + this.tournamentId + "," + "gameId=" + this.gameId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("tournamentId", this.tournamentId);
		json.put("gameId", this.gameId);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// tournamentId is read with getLong to match its long field, and gameId with getInt.
		this.tournamentId = messageJson.getLong("tournamentId");
		this.gameId = messageJson.getInt("gameId");
	}
}
