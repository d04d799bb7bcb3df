/*
 * A message with no fields. Both constructors fix the message code, and the two-argument one
 * passes un and uid to the superclass. toJson and fromJson add nothing to what the superclass
 * does.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CollectNUJBonus extends AbstractMessage {
	
	public CollectNUJBonus() {
		super(18874405, 0L, 0L);
	}

	public CollectNUJBonus(long un, long uid) {
		super(18874405, un, uid);
	}
		
	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// Returns the superclass's JSON as it is, with no extra keys added.
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		// no fields of its own; the payload is only parsed
		new MessageJson(json);
	}
	
	@Override
	public String toString() {
		return "CollectNUJBonus{}";
	}

}
