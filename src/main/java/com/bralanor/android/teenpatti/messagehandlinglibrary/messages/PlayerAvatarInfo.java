/*
 * Avatar details with a name, an image string and a setToAvatar flag, read from and written to
 * JSON. Only the name and image have getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerAvatarInfo extends AbstractMessage {
	private String avatarName;
	private String avatarImage;
	private boolean setToAvatar;

	public PlayerAvatarInfo() {
		super(2097336, 0, 0);
	}

	public String getAvatarName() {
		return this.avatarName;
	}

	public String getAvatarImage() {
		return this.avatarImage;
	}

	@Override
	public String toString() {
		return "PlayerAvatarInfo{" + "AvatarName=" + this.avatarName + "," + "AvatarImage=" + this.avatarImage + "," + "setToAvatar=" + this.setToAvatar + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// AvatarName and AvatarImage start with a capital letter unlike setToAvatar. fromJson and
		// PlayerAvatarRequest use the same spellings.
		json.put("AvatarName", this.avatarName);
		json.put("AvatarImage", this.avatarImage);
		json.put("setToAvatar", this.setToAvatar);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.avatarName = messageJson.getString("AvatarName");
		this.avatarImage = messageJson.getString("AvatarImage");
		this.setToAvatar = messageJson.getBoolean("setToAvatar");
	}
}
