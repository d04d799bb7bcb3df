/*
 * Holds a list of BonusDetails that ListConverter converts to and from JSON under the key
 * bonusDetails. No getter exposes the list, so toJson and toString are its only readers.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InviteFriendBonusDetails extends AbstractMessage {
	private List<BonusDetails> bonusDetails;

	public InviteFriendBonusDetails() {
		super(2097190, 0, 0);
	}

	@Override
	public String toString() {
		return "InviteFriendBonusDetails{bonusDetails=" + bonusDetails + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("bonusDetails", new ListConverter().convert(bonusDetails));
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// Reassigns the field on every call, so a second fromJson replaces the earlier list rather
		// than adding to it.
		bonusDetails = new ListConverter().convert(msg.getJson("bonusDetails"));
	}
}
