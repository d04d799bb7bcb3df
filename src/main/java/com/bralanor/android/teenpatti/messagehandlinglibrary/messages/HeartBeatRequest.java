/*
 * Sends a heartbeat carrying a message id number. That number is set in the sending constructor or
 * later through setMsgId, and toJson writes it under "msgId" after the header.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HeartBeatRequest extends AbstractMessage {
	public HeartBeatRequest() {
		super(1048583, 0, 0);
	}

	/**
	 * messageIDRequest is stored as msgId; the no-arg form leaves it at zero until fromJson or
	 * setMsgId sets it.
	 */
	public HeartBeatRequest(long receiverID, long senderID, int messageIDRequest) {
		super(1048583, receiverID, senderID);
		this.msgId = messageIDRequest;
	}

	private int msgId;

	/**
	 * Lets one request object be reused with a new id before the next toJson.
	 */
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	@Override public String toString() {
		return "HeartBeatRequest{" +
				"msgId=" + msgId +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("msgId", msgId);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		msgId = messageJson.readInt("msgId");
	}

}
