/*
 * Carries one long pot amount, read from JSON under potAmount after the superclass fields and
 * exposed through getPotAmount; toJson writes it back under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class JackpotSideshowWinner extends AbstractMessage {
	private long potAmount;

	public JackpotSideshowWinner() {
		super(4194344, 0, 0);
	}

	public long getPotAmount() {
		return potAmount;
	}

	@Override
	public String toString() {
		return "JackpotSideshowWinner{potAmount=" + potAmount + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("potAmount", potAmount);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// No constructor sets the amount, so getPotAmount returns 0 until this runs.
		potAmount = msg.getLong("potAmount");
	}
}
