/*
 * Action message carrying an int type code, a long fbuId, a long invite recipient id and a String
 * invite id. The full constructor fills them for sending, and fromJson fills them on receipt under
 * the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerAction extends AbstractMessage {
	private int type;
	private long fbuId;
	private long inviteRecipientId;
	private String inviteId;

	public PlayerAction() {
		super(5242884, 0, 0);
	}

	/**
	 * toId and fromId go to the base class. The other four values are stored as given, so inviteId
	 * is null if the caller passes null.
	 */
	public PlayerAction(long toId, long fromId, int type, long fbuId, long inviteRecipientId, String inviteId) {
		super(5242884, toId, fromId);
		this.type = type;
		this.fbuId = fbuId;
		this.inviteRecipientId = inviteRecipientId;
		this.inviteId = inviteId;
	}

	@Override
	public String toString() {
		return "PlayerAction{" + "type=" + this.type + "," + "fbuId=" + this.fbuId + "," + "inviteRecipientId=" + this.inviteRecipientId + "," + "inviteId=" + this.inviteId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("type", this.type);
		json.put("fbuId", this.fbuId);
		json.put("inviteRecipientId", this.inviteRecipientId);
		json.put("inviteId", this.inviteId);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// Reads the four keys toJson writes, using getLong for the two long ids.
		MessageJson messageJson = new MessageJson(json);
		this.type = messageJson.getInt("type");
		this.fbuId = messageJson.getLong("fbuId");
		this.inviteRecipientId = messageJson.getLong("inviteRecipientId");
		this.inviteId = messageJson.getString("inviteId");
	}
}
