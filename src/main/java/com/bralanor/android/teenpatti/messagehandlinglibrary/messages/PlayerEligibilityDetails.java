/*
 * Pair of ints, type and value, with no getters, read from and written to JSON under keys named
 * like the fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerEligibilityDetails extends AbstractMessage {
	private int type;
	private int value;

	public PlayerEligibilityDetails() {
		super(2097217, 0, 0);
	}

	@Override
	public String toString() {
		return "PlayerEligibilityDetails{" + "type=" + this.type + "," + "value=" + this.value + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("type", this.type);
		json.put("value", this.value);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// Reads the same two keys toJson writes. Only this method assigns them.
		this.type = messageJson.getInt("type");
		this.value = messageJson.getInt("value");
	}
}
