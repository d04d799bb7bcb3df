/*
 * A message with no fields of its own: toJson and fromJson only defer to AbstractMessage, and
 * toString always yields AddFriendNUJShown{}.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AddFriendNUJShown extends AbstractMessage {

	public AddFriendNUJShown() {
		super(18874413, 0, 0);
	}

	/**
	 * Hands senderId and then receiverId to AbstractMessage, after the type constant.
	 */
	public AddFriendNUJShown(long senderId, long receiverId) {

		super(18874413, senderId, receiverId);

	}

	@Override
	public MessageJson toJson() {
		final MessageJson json = super.toJson();

		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		final MessageJson messageJson = new MessageJson(json);

	}

	@Override
	public String toString() {
		return "AddFriendNUJShown" +
				"{" +

				'}';
	}
}
