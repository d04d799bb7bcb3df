/*
 * Wraps a list of InviteMsgDet entries; ListConverter turns the list into the msgDetList JSON
 * entry and back, and each entry carries its own nested profile.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InviteMsgList extends AbstractMessage {
	private List<InviteMsgDet> msgDetList;

	public InviteMsgList() {
		super(18874385, 0, 0);
	}

	public List<InviteMsgDet> getMsgDetList() {
		return msgDetList;
	}

	@Override
	public String toString() {
		return "InviteMsgList{msgDetList=" + msgDetList + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("msgDetList", new ListConverter().convert(msgDetList));
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// The getter returns this field itself, so callers share the list that fromJson stored.
		msgDetList = new ListConverter().convert(msg.getJson("msgDetList"));
	}
}
