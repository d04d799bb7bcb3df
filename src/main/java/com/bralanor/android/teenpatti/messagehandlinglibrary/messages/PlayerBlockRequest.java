/*
 * Message with a long blockedId and a boolean flag. It has only a default constructor and no
 * getters, so its values come solely from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerBlockRequest extends AbstractMessage {
	private long blockedId;
	private boolean flag;

	public PlayerBlockRequest() {
		super(2097221, 0, 0);
	}

	@Override
	public String toString() {
		return "PlayerBlockRequest{" + "blockedId=" + this.blockedId + "," + "flag=" + this.flag + "}";
	}

	@Override
	public MessageJson toJson() {
		// Without a prior fromJson this writes zero and false, the Java defaults.
		MessageJson json = super.toJson();
		json.put("blockedId", this.blockedId);
		json.put("flag", this.flag);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.blockedId = messageJson.getLong("blockedId");
		this.flag = messageJson.getBoolean("flag");
	}
}
