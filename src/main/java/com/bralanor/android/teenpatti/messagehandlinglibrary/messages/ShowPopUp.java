/*
 * Carries one integer, popUpType, which is written and read under a key of the same name on top of
 * the base message JSON. For popUpType 3, toString gives ShowPopUp{popUpType=3}.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShowPopUp extends AbstractMessage{
	
	private int popUpType;
	
	public ShowPopUp(){
		super(2097210, 0L, 0L);
	}

	@Override
	public String toString() {
		return "ShowPopUp" + "{" + "popUpType=" + this.popUpType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("popUpType", this.popUpType);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.popUpType = messageJson.getInt("popUpType");
	}
	

}
