/*
 * Wraps one nested InviteUpdatesDetails message, written under ctsList as its own JSON object.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsInviteUpdates extends AbstractMessage {
	private InviteUpdatesDetails ctsList;

	public CtsInviteUpdates() {
		super(18874409, 0L, 0L);
	}

	public InviteUpdatesDetails getCtsList() {
		return ctsList;
	}

	@Override
	public String toString() {
		return "CtsInviteUpdates" + "{ctsList=" + ctsList + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		// ctsList must be set first; if it is null, calling toJson on it throws
		// NullPointerException.
		messageJson.put("ctsList", ctsList.toJson());
		return messageJson;
	}
	
	/**
	 * The nested object is fetched twice, once for its classID and once for its text. The result
	 * is cast to InviteUpdatesDetails, which throws ClassCastException if the factory returns
	 * another type.
	 */
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// the nested message is built from its own classID
		ctsList = (InviteUpdatesDetails) MessageFactory.createMessage(
				messageJson.getJson("ctsList").getInt("classID"), messageJson.getJson("ctsList").toString());
	}
}
