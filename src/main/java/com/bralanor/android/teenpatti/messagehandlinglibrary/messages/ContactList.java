/*
 * Wraps a list of ContactDetails together with an int written under the key gameId, converting the
 * list through ListConverter in both directions after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ContactList extends AbstractMessage{
	private List<ContactDetails> contactDetails;
	/**
	 * Filled from the constructor's source argument; the constructor's gameId parameter goes only
	 * to the superclass, not to this field.
	 */
	private int gameId;
	
	public ContactList() {
		super(5242897, 0L, 0L);
	}
	
	public ContactList(long playerId, long gameId, List<ContactDetails> contactDetails, int source) {
        super(5242897, playerId, gameId);
        this.contactDetails = contactDetails;
        this.gameId = source;
    }

	@Override
	public String toString() {
		return "ContactList" + "{contactDetails=" + contactDetails + ",gameId=" + gameId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("contactDetails", new ListConverter().toJson(contactDetails));
		messageJson.put("gameId", gameId);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// Reads back the list toJson wrote under contactDetails, then the int stored under gameId,
		// both from a second parse of the same text.
		contactDetails = new ListConverter().toList(messageJson.getJson("contactDetails"));
		gameId = messageJson.getInt("gameId");
	}
}
