/*
 * Holds a single integer count, read from JSON under the key cnt and written back under the same
 * key after the superclass fields, with getCount as its only accessor.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InboxCnt extends AbstractMessage {
	private int cnt;

	public InboxCnt() {
		super(5242882, 0, 0);
	}

	public int getCount() {
		return cnt;
	}

	@Override
	public String toString() {
		return "InboxCnt{cnt=" + cnt + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("cnt", cnt);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		cnt = msg.getInt("cnt");
	}
}
