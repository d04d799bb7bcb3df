/*
 * Message pairing a fromUser id with an integer accepted value. It is built with both values for
 * sending, or empty for fromJson to fill, and toJson and fromJson use the keys fromUser and
 * accepted.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SideShowResponse extends AbstractMessage{

	private long fromUser;
	/**
	 * An int, not a boolean: whatever integer is set or received is kept and sent unchanged.
	 */
	private int accepted;
	
	public SideShowResponse(){
		super(4194312, 0L, 0L);
	}
	/**
	 * source and id go to the base constructor, where the no-argument form passes zeros.
	 */
	public SideShowResponse(long source, long id, final long fromUser, int accepted) {
		super(4194312, source, id);
		this.fromUser = fromUser;
		this.accepted = accepted;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "SideShowResponse" + "{" + "fromUser=" + this.fromUser + ","
				+ "accepted=" + this.accepted + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("fromUser", this.fromUser);
		messageJson.put("accepted", this.accepted);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.fromUser = messageJson.getLong("fromUser");
		this.accepted = messageJson.getInt("accepted");
	}
}
