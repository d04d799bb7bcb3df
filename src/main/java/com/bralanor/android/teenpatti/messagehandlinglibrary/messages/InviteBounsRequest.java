/*
 * Builds an outgoing request that carries a game id and a source string. The four-argument
 * constructor sets both, along with the two values it forwards to the superclass. The empty
 * constructor leaves them at zero and null for fromJson to fill.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteBounsRequest extends AbstractMessage {
	private int gameId;
	private String source;

	public InviteBounsRequest() {
		super(2097305, 0, 0);
	}

	public InviteBounsRequest(long tId, long tOwnUID, int gameId, String source) {
		// Both constructors pass the same first superclass argument.
		super(2097305, tId, tOwnUID);
		this.gameId = gameId;
		this.source = source;
	}

	@Override
	public String toString() {
		return "InviteBounsRequest{gameId=" + gameId + ",source=" + source + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("gameId", gameId);
		msg.put("source", source);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		gameId = msg.getInt("gameId");
		source = msg.getString("source");
	}
}
