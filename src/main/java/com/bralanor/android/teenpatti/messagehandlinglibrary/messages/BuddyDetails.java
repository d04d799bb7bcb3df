/*
 * Holds an image name and a list of ProfileDetails entries for buddies. toJson and fromJson carry
 * both on top of AbstractMessage's fields, with the list converted by ListConverter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BuddyDetails extends AbstractMessage {

	private String image;
	private List<ProfileDetails> buddyDetList;

	public BuddyDetails() {
		super(0x1200002, 0L, 0L);
	}

	public String getImage() {
		return image;
	}

	public List<ProfileDetails> getBuddyDetList() {
		return buddyDetList;
	}

	/**
	 * Replaces the list reference outright. The next toJson call sends whatever list was set here.
	 */
	public void setBuddyDetList(List<ProfileDetails> buddyDetList) {
		this.buddyDetList = buddyDetList;
	}

	@Override
	public String toString() {
		return "BuddyDetails{image=" + image + "" + ",buddyDetList="
				+ buddyDetList + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("image", image);

		json.put("buddyDetList", (new ListConverter<ProfileDetails>())
				.convert(buddyDetList));

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		image = json.getString("image");

		// Each fromJson call replaces the field with what ListConverter returns for the
		// buddyDetList key.
		buddyDetList = (new ListConverter<ProfileDetails>())
				.convert(json.getJson("buddyDetList"));
	}
}
