/*
 * Response holding a status flag and a source string, read from and written to JSON under keys
 * equal to the field names. There are no getters, so outside the class the values show only
 * through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SourceResponse extends AbstractMessage {

	private boolean status;
	private String source;
	
	public SourceResponse(){
		super(2097183, 0L, 0L);
	}
	
	@Override
	public String toString() {
		return "SourceResponse" + "{" + "status=" + this.status + ","
				+ "source=" + this.source + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("status", this.status);
		messageJson.put("source", this.source);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.status = messageJson.getBoolean("status");
		this.source = messageJson.getString("source");
	}

}
