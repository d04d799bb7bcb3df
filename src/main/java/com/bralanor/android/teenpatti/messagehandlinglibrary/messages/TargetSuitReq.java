/*
 * Message with no fields of its own. toJson returns only what AbstractMessage produces and
 * fromJson hands the parse to the superclass, so this message differs from others only by the
 * fixed code its constructor passes up.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TargetSuitReq extends AbstractMessage {

	public TargetSuitReq () {
		super(18874387, 0, 0);
	}

	@Override
	public String toString() {
		return "TargetSuitReq{" +
				'}' ;
	}

	@Override
	public MessageJson toJson() {
		return super.toJson();
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

	}
}
