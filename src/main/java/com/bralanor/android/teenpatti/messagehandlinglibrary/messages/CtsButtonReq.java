/*
 * Request carrying two long ids, userId and senderId, an int reqType and a string objectId, all
 * set by the full constructor; toJson writes them after the base fields and fromJson reads the
 * same keys back with the same types.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsButtonReq extends AbstractMessage {
	private long userId;
	private long senderId;
	private int reqType;
	private String objectId;

	/**
	 * Leaves the four fields at 0 or null until fromJson fills them.
	 */
	public CtsButtonReq() {
		super(18874400, 0L, 0L);
	}
	
	/**
	 * userId and senderId are kept apart from playerId, which goes to the superclass along with
	 * gameId; all four values are stored without checks.
	 */
	public CtsButtonReq(long playerId, long gameId, long userId, long senderId, int reqType, String objectId) {
        super(18874400, playerId, gameId);
        this.userId = userId;
        this.senderId = senderId;
        this.reqType = reqType;
        this.objectId = objectId;
    }

	@Override
	public String toString() {
		return "CtsButtonReq" + "{userId=" + userId + ",senderId=" + senderId + ",reqType=" + reqType + ",objectId="
				+ objectId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("userId", userId);
		messageJson.put("senderId", senderId);
		messageJson.put("reqType", reqType);
		messageJson.put("objectId", objectId);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		userId = messageJson.getLong("userId");
		senderId = messageJson.getLong("senderId");
		reqType = messageJson.getInt("reqType");
		objectId = messageJson.getString("objectId");
	}
}
