/*
 * Profile of one player: ids, login name, status, level, balance and several image links, moved to
 * and from JSON. The wire keys use uppercase ID and URL spellings that differ from the field
 * names, and toString prints those wire spellings.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Player extends AbstractMessage {
	private long userId;
	private String loginId;
	private int status;
	private int level;
	private long balance;
	private String imageUrl;
	private String avatarImageUrl;
	private long fbuid;
	private String customImageUrl;
	private int imageType;

	public Player() {
		super(4194321, 0, 0);
	}

	/**
	 * status, level and balance have no getter and are visible outside only through toJson and
	 * toString.
	 */
	public long getUserId() {
		return this.userId;
	}

	public String getLoginId() {
		return this.loginId;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getAvatarImageUrl() {
		return this.avatarImageUrl;
	}

	public long getFbuid() {
		return this.fbuid;
	}

	public String getCustomImageUrl() {
		return this.customImageUrl;
	}

	public int getImageType() {
		return this.imageType;
	}

	@Override
	public String toString() {
		return "Player{" + "userID=" + this.userId + "," + "loginID=" + this.loginId + "," + "status=" + this.status + "," + "level=" + this.level + "," + "balance=" + this.balance + "," + "imageURL=" + this.imageUrl + "," + "avatarImageURL=" + this.avatarImageUrl + "," + "fbuid=" + this.fbuid + "," + "customImageURL=" + this.customImageUrl + "," + "imageType=" + this.imageType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// The key strings are independent of the field names. Renaming a field must leave these
		// literals unchanged, and fromJson reads exactly the same spellings.
		json.put("userID", this.userId);
		json.put("loginID", this.loginId);
		json.put("status", this.status);
		json.put("level", this.level);
		json.put("balance", this.balance);
		json.put("imageURL", this.imageUrl);
		json.put("avatarImageURL", this.avatarImageUrl);
		json.put("fbuid", this.fbuid);
		json.put("customImageURL", this.customImageUrl);
		json.put("imageType", this.imageType);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// userID, balance and fbuid are read with getLong to match their long fields. The others
		// are read as int or String.
		this.userId = messageJson.getLong("userID");
		this.loginId = messageJson.getString("loginID");
		this.status = messageJson.getInt("status");
		this.level = messageJson.getInt("level");
		this.balance = messageJson.getLong("balance");
		this.imageUrl = messageJson.getString("imageURL");
		this.avatarImageUrl = messageJson.getString("avatarImageURL");
		this.fbuid = messageJson.getLong("fbuid");
		this.customImageUrl = messageJson.getString("customImageURL");
		this.imageType = messageJson.getInt("imageType");
	}
}
