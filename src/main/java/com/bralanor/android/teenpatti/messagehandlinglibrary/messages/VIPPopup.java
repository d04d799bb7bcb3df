/*
 * Carries a single string, popupImage, as a message. fromJson reads it with getString after the
 * superclass parses the shared part, and toJson adds it to the superclass's object under the same
 * key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VIPPopup extends AbstractMessage {

	private String popupImage;


	/**
	 * This is the only constructor. popupImage stays null until fromJson runs, so toString prints
	 * "null" before then.
	 */
	public VIPPopup() {
		super(2097300,0,0);
	}

	public String getPopupImage(){
		return popupImage;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VIPPopup{popupImage=").append(popupImage).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("popupImage",popupImage);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		popupImage = json.getString("popupImage");
	}
}
