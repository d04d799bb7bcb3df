/*
 * Carries a recon flag and a game id on top of the parent's fields. The four-argument constructor
 * forwards the sender and receiver ids to the parent, and the empty one passes 0 for both. toJson
 * and fromJson use the keys "recon" and "gameId", and gameId travels as an int.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Setup extends AbstractMessage {
	private boolean recon;
	private int gameId;

	public Setup() {
		super(4194315, 0L, 0L);
	}

	public Setup(long sendFromPlayerId, long toPlayerId,
			boolean recon, int gameId) {

		super(4194315, sendFromPlayerId, toPlayerId);
		this.recon = recon;
		this.gameId = gameId;
	}


	@Override
	public String toString() {
		return "Setup{" + "recon=" + recon + ",gameId=" + gameId + 
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("recon", recon);
		json.put("gameId", gameId);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		recon = json.getBoolean("recon");
		gameId = json.getInt("gameId");
	}

}
