/*
 * Request carrying a setToAvatar flag, an avatar name and image, and a game id. The full
 * constructor fills them along with the to and from ids, and JSON uses the same capitalised avatar
 * keys as PlayerAvatarInfo.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerAvatarRequest extends AbstractMessage {
	private boolean setToAvatar;
	private String avatarName;
	private String avatarImage;
	private int gameId;

	public PlayerAvatarRequest() {
		super(2097335, 0, 0);
	}

	/**
	 * Stores all four values unchanged, so either String may be null if the caller passes null.
	 */
	public PlayerAvatarRequest(long toId, long fromId, boolean setToAvatar, String avatarName, String avatarImage, int gameId) {
		super(2097335, toId, fromId);
		this.setToAvatar = setToAvatar;
		this.avatarName = avatarName;
		this.avatarImage = avatarImage;
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "PlayerAvatarRequest{" + "setToAvatar=" + this.setToAvatar + "," + "AvatarName=" + this.avatarName + "," + "AvatarImage=" + this.avatarImage + "," + "gameId=" + this.gameId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("setToAvatar", this.setToAvatar);
		json.put("AvatarName", this.avatarName);
		json.put("AvatarImage", this.avatarImage);
		json.put("gameId", this.gameId);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// Reads the same four keys toJson writes, including the capitalised AvatarName and
		// AvatarImage.
		MessageJson messageJson = new MessageJson(json);
		this.setToAvatar = messageJson.getBoolean("setToAvatar");
		this.avatarName = messageJson.getString("AvatarName");
		this.avatarImage = messageJson.getString("AvatarImage");
		this.gameId = messageJson.getInt("gameId");
	}
}
