/*
 * Holds one boolean, claimSuccess, with no getter or setter; fromJson reads it after the base
 * fields, toJson writes it under the same key, and it stays false until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsClaimResponse extends AbstractMessage {
	private boolean claimSuccess;
	
	public CtsClaimResponse() {
		super(18874410, 0L, 0L);
	}

	@Override
	public String toString() {
		return "CtsClaimResponse" + "{claimSuccess=" + claimSuccess + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("claimSuccess", claimSuccess);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		claimSuccess = messageJson.getBoolean("claimSuccess");
	}
}
