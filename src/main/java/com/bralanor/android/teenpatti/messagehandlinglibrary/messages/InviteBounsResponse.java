/*
 * Carries one long bonus amount, read from and written to JSON under the key bonusAmt on top of
 * the superclass fields, and exposed through getBonusAmt.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteBounsResponse extends AbstractMessage {
	private long bonusAmt;

	public InviteBounsResponse() {
		super(2097306, 0, 0);
	}

	public long getBonusAmt() {
		return bonusAmt;
	}

	@Override
	public String toString() {
		return "InviteBounsResponse{bonusAmt=" + bonusAmt + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("bonusAmt", bonusAmt);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// The amount is assigned only here, so getBonusAmt returns 0 until fromJson runs.
		bonusAmt = msg.getLong("bonusAmt");
	}
}
