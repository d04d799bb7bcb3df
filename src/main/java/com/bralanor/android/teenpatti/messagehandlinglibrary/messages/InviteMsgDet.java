/*
 * Describes one invite message: a message id, a transmit type, a recorded time, a process state,
 * an invite id string and a nested ProfileDetails. Scalar fields map straight to JSON keys. The
 * profile is written as its own JSON object and rebuilt through MessageFactory on read. It is the
 * element type of InviteMsgList's list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteMsgDet extends AbstractMessage {
	private long msgId;
	private int transmitType;
	private ProfileDetails targetProfileDet;
	private long recorded;
	private int processState;
	private String inviteId;

	public InviteMsgDet() {
		super(18874384, 0, 0);
	}

	public int getTransmitType() {
		return transmitType;
	}

	public ProfileDetails getTargetProfileDet() {
		return targetProfileDet;
	}

	public void setTargetProfileDet(ProfileDetails targetProfileDet) {
		this.targetProfileDet = targetProfileDet;
	}

	public long getRecorded() {
		return recorded;
	}

	public int getProcessState() {
		return processState;
	}

	public String getInviteId() {
		return inviteId;
	}

	@Override
	public String toString() {
		return "InviteMsgDet{msgId=" + msgId + ",transmitType=" + transmitType + ",targetProfileDet=" + targetProfileDet + ",recorded=" + recorded + ",processState="
				+ processState + ",inviteId=" + inviteId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("msgId", msgId);
		msg.put("transmitType", transmitType);
		// targetProfileDet must be non-null here because its toJson is called directly. The empty
		// constructor leaves it null until fromJson or setTargetProfileDet fills it.
		msg.put("targetProfileDet", targetProfileDet.toJson());
		msg.put("recorded", recorded);
		msg.put("processState", processState);
		msg.put("inviteId", inviteId);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		msgId = msg.getLong("msgId");
		transmitType = msg.getInt("transmitType");
		// the nested profile is built by its own class id
		targetProfileDet = (ProfileDetails) MessageFactory.create(msg.getJson("targetProfileDet").getInt("classID"), msg.getJson("targetProfileDet").toString());
		recorded = msg.getLong("recorded");
		processState = msg.getInt("processState");
		inviteId = msg.getString("inviteId");
	}
}
