/*
 * Carries a single image name as a message. toJson writes it and fromJson reads it under the key
 * imageName, after AbstractMessage's part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BlockUserIdMsg extends AbstractMessage {

	private String imageName;

	public BlockUserIdMsg() {
		super(0x200104, 0L, 0L);
	}

	public String getImageName() {
		return imageName;
	}

	@Override
	public String toString() {
		return "BlockUserIdMsg{imageName=" + imageName + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("imageName", imageName);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// A missing key behaves however MessageJson.getString handles it. Nothing here substitutes
		// a default.
		imageName = json.getString("imageName");
	}
}
