/*
 * Carries one BuddyDetails object as a message, nested under the key "getBuddiesDetails" rather
 * than the field name. toString, toJson and fromJson all spell the key that way, so changing it in
 * only one of them breaks round trips. On reading, MessageFactory picks the nested object's class
 * from its own classID.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UserProfileList extends AbstractMessage {

	private BuddyDetails buddiesDetails;


	public UserProfileList() {
		super(18874382,0,0);
	}

	public BuddyDetails getBuddiesDetails(){
		return buddiesDetails;
	}
	public void setBuddiesDetails( BuddyDetails buddiesDetails){
		this.buddiesDetails = buddiesDetails;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserProfileList{getBuddiesDetails=").append(buddiesDetails).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// buddiesDetails is dereferenced, so it must be set first, through the setter or fromJson.
		MessageJson buddiesDetailsJson = buddiesDetails.toJson();
		json.put("getBuddiesDetails",buddiesDetailsJson);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		BuddyDetails buddiesDetailsTemp = (BuddyDetails) MessageFactory.create(json.getJson("getBuddiesDetails").getInt("classID"), json.getJson("getBuddiesDetails").toString());
		buddiesDetails = buddiesDetailsTemp;
	}
}
