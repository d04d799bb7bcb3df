/*
 * Answers an invitation with the inviter's id, whether the invitation was accepted, and the invite
 * id. toJson writes these after the header, and fromJson reads them back under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InAppInviteResponse extends AbstractMessage {
	public InAppInviteResponse() {
		super(18874373, 0, 0);
	}

	/**
	 * The sending form uses the same message id as the no-arg constructor and puts invitedBY,
	 * accepted and inviteID into the three payload fields.
	 */
	public InAppInviteResponse(long receiverID, long senderID, long invitedBY, 
			boolean accepted, String inviteID) {
		super(18874373, receiverID, senderID);
		this.invitedBy = invitedBY;
		this.accepted = accepted;
		this.inviteId = inviteID;
	}

	private long invitedBy;
	/**
	 * accepted stays false until set, so a message built with the no-arg constructor and never
	 * parsed reads as not accepted.
	 */
	private boolean accepted;
	private String inviteId;

	@Override public String toString() {
		return "InAppInviteResponse{" +
				"invitedBy=" + invitedBy +
				",accepted=" + accepted +
				",inviteId=" + inviteId +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("invitedBy", invitedBy);
		messageJson.putValue("accepted", accepted);
		messageJson.putValue("inviteId", inviteId);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		invitedBy = messageJson.readLong("invitedBy");
		accepted = messageJson.readBoolean("accepted");
		inviteId = messageJson.readString("inviteId");
	}
}
