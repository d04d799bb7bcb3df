/*
 * Message holding one long, fromUser, which fromJson reads and getFromUser exposes; toJson writes
 * it under the same key. The only constructor takes no arguments, so within this class fromUser is
 * set only by fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SideShowRequest extends AbstractMessage{
	
	private long fromUser;
	
	public SideShowRequest(){
		super(4194311, 0L, 0L);
	}
	
	
	/**
	 * @return the fromUser
	 */
	public long getFromUser() {
		return fromUser;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "SideShowRequest" + "{" + "fromUser=" + this.fromUser + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("fromUser", this.fromUser);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
	    MessageJson messageJson = new MessageJson(json);
	    this.fromUser = messageJson.getLong("fromUser");
	}

}
