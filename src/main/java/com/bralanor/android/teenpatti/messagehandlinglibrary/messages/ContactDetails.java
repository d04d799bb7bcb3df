/*
 * Carries one contact's first name, last name and two string lists, phone numbers and email
 * addresses, on top of the base message fields. toJson starts from the superclass output, adds the
 * names as strings and turns each list into JSON through a new ListConverter. fromJson reads the
 * base fields first, parses the same text again and rebuilds both lists with ListConverter.toList,
 * so each key written here must be read back under the same spelling.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ContactDetails extends AbstractMessage {
	private String firstName;
	private String lastName;
	private List<String> phoneList;
	private List<String> emailList;

	/**
	 * The names and lists stay null, and the player and game ids are passed as zero, until
	 * fromJson fills the message.
	 */
	public ContactDetails() {
		super(5242896, 0L, 0L);
	}
	
	/**
	 * The two lists are stored by reference, not copied, so later changes the caller makes to them
	 * show up in the next toJson.
	 */
	public ContactDetails(long playerId, long gameId, String firstName, String lastName, List<String> phoneList, List<String> emailList) {
        super(5242896, playerId, gameId);
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneList = phoneList;
        this.emailList = emailList;
    }

    @Override
    public String toString() {
        return "ContactDetails{"
            + "firstName=" + firstName
            + ",lastName=" + lastName
            + ",phoneList=" + phoneList
            + ",emailList=" + emailList
            + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("firstName", firstName);
        messageJson.put("lastName", lastName);
        messageJson.put("phoneList", new ListConverter().toJson(phoneList));
        messageJson.put("emailList", new ListConverter().toJson(emailList));
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        firstName = messageJson.getString("firstName");
        lastName = messageJson.getString("lastName");
        phoneList = new ListConverter().toList(messageJson.getJson("phoneList"));
        emailList = new ListConverter().toList(messageJson.getJson("emailList"));
    }
}
