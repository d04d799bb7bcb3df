/*
 * Outgoing message that names one invitee by a long id. The three-argument constructor sets the id
 * along with the two values it forwards to the superclass, and toJson writes it under inviteeId.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteInAppPlayer extends AbstractMessage {
	private long inviteeId;

	public InviteInAppPlayer() {
		// Leaves inviteeId at 0; this form is filled through fromJson.
		super(18874372, 0, 0);
	}

	public InviteInAppPlayer(long tId, long tOwnUID, long inviteeId) {
		super(18874372, tId, tOwnUID);
		this.inviteeId = inviteeId;
	}

	@Override
	public String toString() {
		return "InviteInAppPlayer{inviteeId=" + inviteeId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("inviteeId", inviteeId);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		inviteeId = msg.getLong("inviteeId");
	}
}
