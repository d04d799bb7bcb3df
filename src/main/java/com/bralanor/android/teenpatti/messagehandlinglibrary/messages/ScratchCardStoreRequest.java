/*
 * Sends a single click flag, stored under the JSON key "isClick", on top of the parent's fields.
 * The three-argument constructor passes both player ids to the parent. The no-argument one uses 0
 * for both ids and leaves click false until fromJson sets it.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCardStoreRequest extends AbstractMessage {

	private boolean click;

	public ScratchCardStoreRequest() {
		super(2097402, 0L, 0L);
	}

	public ScratchCardStoreRequest(long sendFromPlayerId, long toPlayerId, boolean click) {

		super(2097402, sendFromPlayerId, toPlayerId);


		this.click = click;
	}

	@Override
	public String toString() {
		return "ScratchCardStoreRequest{isClick=" + click
				+ "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("isClick", click);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		click = json.getBoolean("isClick");
	}

}
