/*
 * A message with one field, a game id stored under the key "gid". The three-argument constructor
 * passes un and uid to the superclass, and the no-argument constructor uses zero for both.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CloseBuyTimePopup extends AbstractMessage {

	private int gid;

	public CloseBuyTimePopup() {
		super(2097250, 0L, 0L);
	}

	public CloseBuyTimePopup(long un, long uid, int gid) {
		super(2097250, un, uid);
		this.gid = gid;
	}

	@Override
	public String toString() {
		return "CloseBuyTimePopup{" + "gid=" + gid + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("gid", gid);
		return json;
	}

	@Override
	public void fromJson(String json) {
		// The superclass parses the string for its own fields first, and the game id is then read
		// from a second parse of the same string.
		super.fromJson(json);
		MessageJson jsonObject = new MessageJson(json);
		gid = jsonObject.getInt("gid");
	}

}
