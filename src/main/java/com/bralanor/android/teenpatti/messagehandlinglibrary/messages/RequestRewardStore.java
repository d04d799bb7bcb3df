/*
 * Request that sends a skinId and a gameId. The full constructor sets both with user and session
 * ids, and toJson and fromJson write and read them as ints under keys of the same names, after the
 * base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RequestRewardStore extends AbstractMessage {

	private int skinId;
	private int gameId;


	public RequestRewardStore() {
		super(2097245, 0, 0);
	}

	/**
	 * The argument order is skinId then gameId; both are ints, so swapping them still compiles
	 * without any warning.
	 */
	public RequestRewardStore(long userId, long sessionId, int skinId, int gameId) {
		super(2097245, userId, sessionId);
		this.skinId = skinId;
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "RequestRewardStore" +
				"{" +
				"skinId=" + skinId +
				",gameId=" + gameId +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("skinId" , skinId);
		json.put("gameId" , gameId);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.skinId = json.getInt("skinId");
		this.gameId = json.getInt("gameId");

	}
}
