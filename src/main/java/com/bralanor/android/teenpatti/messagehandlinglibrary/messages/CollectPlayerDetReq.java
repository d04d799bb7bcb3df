/*
 * A request with no fields. The two-argument constructor passes un and uid to the superclass, and
 * the no-argument one uses zero for both. The JSON handling is left entirely to the superclass.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CollectPlayerDetReq extends AbstractMessage {

	public CollectPlayerDetReq() {
		super(18874411, 0L, 0L);
	}

	public CollectPlayerDetReq(long un, long uid) {
		super(18874411, un, uid);
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// Nothing is added, so the JSON holds only what the superclass puts in it.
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
		return "CollectPlayerDetReq{}";
	}

}
