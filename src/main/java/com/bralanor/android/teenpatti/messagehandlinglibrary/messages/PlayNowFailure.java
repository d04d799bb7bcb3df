/*
 * Message with no payload of its own: only the fixed type id and whatever the base class writes
 * travel. toJson and fromJson add nothing beyond the base behaviour.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayNowFailure extends AbstractMessage {
	public PlayNowFailure() {
		super(3145734, 0, 0);
	}

	@Override
	public String toString() {
		return "PlayNowFailure{" + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// No fields of its own; the payload is still parsed.
		new MessageJson(json);
	}
}
