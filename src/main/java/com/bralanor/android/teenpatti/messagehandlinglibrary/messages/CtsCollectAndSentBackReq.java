/*
 * Message with no fields of its own: toJson adds nothing to the superclass output, and both
 * constructors pass the same fixed class id, with zero player and game ids in the no-argument
 * form.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsCollectAndSentBackReq extends AbstractMessage {
	public CtsCollectAndSentBackReq() {
		super(18874402, 0L, 0L);
	}

	public CtsCollectAndSentBackReq(long playerId, long gameId) {
        super(18874402, playerId, gameId);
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
		return "CtsCollectAndSentBackReq" + "{}";
	}
}
