/*
 * Response naming a smile id and the player it came from; fromJson fills it and callers read it
 * through the getters. The player is stored under the key "smilePalyer", not the field name, in
 * toJson, fromJson and toString alike. Any change to that key must be made in all three places and
 * must match what the other side sends.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SmileResponse extends AbstractMessage{

	private int smileId;
	private long smilePlayer;
	
	public SmileResponse() {
		super(4194333, 0L, 0L);
	}

	/**
	 * @return the smileId
	 */
	public int getSmileId() {
		return smileId;
	}

	/**
	 * @return the smilePlayer
	 */
	public long getSmilePlayer() {
		return smilePlayer;
	}
	
	@Override
	public String toString() {
		return "SmileResponse" + "{" + "smileId=" + this.smileId + ","
				+ "smilePalyer=" + this.smilePlayer + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("smileId", this.smileId);
		messageJson.put("smilePalyer", this.smilePlayer);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.smileId = messageJson.getInt("smileId");
		this.smilePlayer = messageJson.getLong("smilePalyer");
	}
}
