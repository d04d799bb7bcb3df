/*
 * Message with no fields of its own, so everything it sends or reads is what the superclass
 * handles from the class id and the player and game ids given to the constructor.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsClaimReq extends AbstractMessage {
	public CtsClaimReq() {
		super(18874397, 0L, 0L);
	}

	public CtsClaimReq(long playerId, long gameId) {
        super(18874397, playerId, gameId);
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
		return "CtsClaimReq" + "{}";
	}
}
