/*
 * Message with no fields of its own: both constructors pass the same fixed class id to the
 * superclass, with zero player and game ids in the no-argument form, and toJson returns the
 * superclass output unchanged.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsLobbyReq extends AbstractMessage {
	public CtsLobbyReq() {
		super(18874406, 0L, 0L);
	}

	public CtsLobbyReq(long playerId, long gameId) {
        super(18874406, playerId, gameId);
    }

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
	}

	@Override
	public String toString() {
		return "CtsLobbyReq" + "{}";
	}
}
