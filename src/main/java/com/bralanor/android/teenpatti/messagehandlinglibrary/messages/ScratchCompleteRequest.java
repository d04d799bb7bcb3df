/*
 * Reports a finished scratch with the chips won, a free flag and a game id. The five-argument
 * constructor forwards the player ids to the parent, and the empty one uses 0 for both. chipsWon
 * is stored and read as a double, and free travels under the key "isFree".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCompleteRequest extends AbstractMessage {

	private double chipsWon;
	private boolean free;
	private int gameId;

	public ScratchCompleteRequest() {
		super(2097407, 0L, 0L);
	}

	public ScratchCompleteRequest(long sendFromPlayerId, long toPlayerId,
			double chipsWon, boolean free, int gameId) {

		super(2097407, sendFromPlayerId, toPlayerId);

		this.chipsWon = chipsWon;
		this.free = free;
		this.gameId = gameId;
	}


	@Override
	public String toString() {
		return "ScratchCompleteRequest{chipsWon=" + chipsWon
				+ ",isFree=" + free + ",gameId=" + gameId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("chipsWon", chipsWon);
		json.put("isFree", free);
		json.put("gameId", gameId);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		// The order of reads here need not match toJson, because each value is looked up by its
		// key.
		chipsWon = json.getDouble("chipsWon");
		free = json.getBoolean("isFree");
		gameId = json.getInt("gameId");
	}

}
