/*
 * Signals a buy-time popup that carries no data of its own. Its class ID and AbstractMessage's
 * fields are all it holds, so toJson returns the parent's JSON unchanged.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BuyTimePopup extends AbstractMessage {

	public BuyTimePopup() {
		super(0x200056, 0L, 0L);
	}

	@Override
	public String toString() {
		return "BuyTimePopup{}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);
	}
}
