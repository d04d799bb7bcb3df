/*
 * Carries an invitation: the inviter's id, a nested ProfileDetails message and an invite id
 * string. toJson embeds the profile's own JSON. fromJson rebuilds the profile through
 * MessageFactory from the "classID" in that nested JSON and its text, then casts the result to
 * ProfileDetails.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InAppInviteRequest extends AbstractMessage {
	public InAppInviteRequest() {
		super(18874374, 0, 0);
	}

	private long invitedBy;
	private ProfileDetails invitedProfileDet;
	private String inviteId;

	@Override public String toString() {
		return "InAppInviteRequest{" +
				"invitedBy=" + invitedBy +
				",invitedProfileDet=" + invitedProfileDet +
				",inviteId=" + inviteId +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("invitedBy", invitedBy);
		// invitedProfileDet must be set before this call, because its toJson is called directly.
		messageJson.putValue("invitedProfileDet", invitedProfileDet.toJson());
		messageJson.putValue("inviteId", inviteId);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		invitedBy = messageJson.readLong("invitedBy");
		// The nested object is read twice, once for its classID and once for its text; the cast
		// holds only if that classID yields a ProfileDetails, and otherwise it throws
		// ClassCastException.
		invitedProfileDet = (ProfileDetails) MessageFactory.create(
				messageJson.readJson("invitedProfileDet").readInt("classID"), 
				messageJson.readJson("invitedProfileDet").toString());
		inviteId = messageJson.readString("inviteId");
	}
}
