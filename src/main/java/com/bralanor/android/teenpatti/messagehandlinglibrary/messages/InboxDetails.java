/*
 * Describes one inbox entry: a sender id, a name, a count, message text and three integer codes.
 * Each field maps to one JSON key on top of the superclass fields. It is the element type of the
 * list held by InboxDetailsResponse.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InboxDetails extends AbstractMessage {
	private long fbUid;
	private String playerName;
	private int count;
	private String msg;
	private int messageStatus;
	private int priority;
	private int msgType;

	public InboxDetails() {
		super(5242886, 0, 0);
	}

	public long getFbUid() {
		return fbUid;
	}

	public String getPlayerName() {
		return playerName;
	}

	public int getCount() {
		return count;
	}

	public int getMessageStatus() {
		return messageStatus;
	}

	public int getMsgType() {
		return msgType;
	}

	@Override
	public String toString() {
		return "InboxDetails{fbUId=" + fbUid + ",name=" + playerName + ",count=" + count + ",msg=" + msg + ",messageStatus=" + messageStatus + ",priority=" + priority
				+ ",msgType=" + msgType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		// The JSON keys differ from the field names here (fbUId for fbUid, name for playerName),
		// so fromJson must read these same keys.
		msg.put("fbUId", fbUid);
		msg.put("name", playerName);
		msg.put("count", count);
		// this.msg is the message text field; the bare name msg in this method is the local JSON
		// object that shadows it.
		msg.put("msg", this.msg);
		msg.put("messageStatus", messageStatus);
		msg.put("priority", priority);
		msg.put("msgType", msgType);

		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		fbUid = msg.getLong("fbUId");
		playerName = msg.getString("name");
		count = msg.getInt("count");
		this.msg = msg.getString("msg");
		messageStatus = msg.getInt("messageStatus");
		priority = msg.getInt("priority");
		msgType = msg.getInt("msgType");
	}
}
