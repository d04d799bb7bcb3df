/*
 * Message with a player id, an integer type and two flags, serialised under the keys gplayerID,
 * type, bootout and tournament. The superclass builds the base JSON in toJson and parses its own
 * part in fromJson before these four are added or read; only the bootout flag has an accessor.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TakeToLobby extends AbstractMessage {

	private long gplayerId;
	private int type;
	private boolean bootout;
	private boolean tournament;

	public TakeToLobby() {
		super(4194329, 0, 0);
	}

	/**
	 * Returns the flag fromJson read from the "bootout" key; on a fresh instance it is false until
	 * fromJson runs.
	 */
	public boolean isBootout() {
		return bootout;
	}

	@Override
	public String toString() {
		return "TakeToLobby{" +
				"gplayerID=" + gplayerId +
				",type=" + type +
				",bootout=" + bootout +
				",tournament=" + tournament +
				'}';
	}
	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("gplayerID", gplayerId);
		json.put("type", type);
		json.put("bootout", bootout);
		json.put("tournament", tournament);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		gplayerId = json.getLong("gplayerID");
		type = json.getInt("type");
		bootout = json.getBoolean("bootout");
		tournament = json.getBoolean("tournament");
	}
}
