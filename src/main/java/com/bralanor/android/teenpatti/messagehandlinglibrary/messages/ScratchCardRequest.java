/*
 * Builds a request for a scratch card from a card id, a sku id, a free flag, a game id and a tier.
 * The full constructor passes the two player ids up to the parent and keeps the rest here. The
 * empty constructor, with both ids at 0, is the form that fromJson fills. Both JSON methods store
 * skusId under the key "skusid" and free under "isFree", and the two methods must stay in step.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCardRequest extends AbstractMessage {

	private long scratchCardId;
	private long skusId;
	private boolean free;
	private int gameId;
	private int scratchCardTier;

	public ScratchCardRequest() {
		super(2097408, 0L, 0L);
	}

	public ScratchCardRequest(long sendFromPlayerId, long toPlayerId,
			long scratchCardId, long skusId, boolean free, int gameId, int scratchCardTier) {

		super(2097408, sendFromPlayerId, toPlayerId);

		this.scratchCardId = scratchCardId;
		this.skusId = skusId;
		this.free = free;
		this.gameId = gameId;
		this.scratchCardTier = scratchCardTier;
	}


	@Override
	public String toString() {
		return "ScratchCardRequest{scratchCardId=" + scratchCardId
				+ ",skusid=" + skusId + ",isFree=" + free + ",gameId=" + gameId + ",scratchCardTier="+scratchCardTier+"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("scratchCardId", scratchCardId);
		json.put("skusid", skusId);
		json.put("isFree", free);
		json.put("gameId", gameId);
		json.put("scratchCardTier", scratchCardTier);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		scratchCardId = json.getLong("scratchCardId");
		skusId = json.getLong("skusid");
		free = json.getBoolean("isFree");
		// gameId and scratchCardTier are ints here, read with getInt to match what toJson stores.
		gameId = json.getInt("gameId");
		scratchCardTier = json.getInt("scratchCardTier");
	}

}
