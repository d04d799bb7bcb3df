/*
 * Popup message with a status code and a bonus amount, built on AbstractPopup. Its own JSON also
 * writes and reads the inherited type and priority fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class InviteFriendPopUpStatus extends AbstractPopup {
	private int popUpStatus;
	private long bonusAmount;

	public InviteFriendPopUpStatus() {
		super(2097253, 0, 0);
	}

	@Override
	public int getType() {
		// Returns the inherited type field, which fromJson sets from the type key.
		return type;
	}

	public int getPopUpStatus() {
		return popUpStatus;
	}

	public long getBonusAmount() {
		return bonusAmount;
	}

	@Override
	public String toString() {
		return "InviteFriendPopUpStatus{type=" + type + ",priority=" + priority + ",popUpStatus=" + popUpStatus + ",bonusAmount=" + bonusAmount + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("type", type);
		msg.put("priority", priority);
		msg.put("popUpStatus", popUpStatus);
		msg.put("bonusAmount", bonusAmount);

		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// type and priority are inherited fields, reassigned here after super.fromJson from the
		// keys that this class's toJson writes.
		type = msg.getInt("type");
		priority = msg.getIntValue("priority");
		popUpStatus = msg.getInt("popUpStatus");
		bonusAmount = msg.getLong("bonusAmount");
	}
}
