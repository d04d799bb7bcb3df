/*
 * Message carrying one seat number, written and read under the JSON key "seatID" while the field
 * is named seatId. toJson and fromJson must keep that key identical, or a round trip loses the
 * value.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TakeSeat extends AbstractMessage {

	private int seatId;

	public TakeSeat() {
		super(4194316, 0, 0);
	}

	@Override
	public String toString() {
		return "TakeSeat{" +
				"seatID=" + seatId +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("seatID", seatId);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		seatId = json.getInt("seatID");
	}

}
