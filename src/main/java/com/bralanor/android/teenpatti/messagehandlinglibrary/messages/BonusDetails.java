/*
 * Holds a bonus record with a user id, a name and two int chip counts, chips and pchips. These are
 * serialized under matching keys after AbstractMessage's fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BonusDetails extends AbstractMessage {
	/**
	 * None of these fields has a getter. They are reached only through toJson, fromJson and
	 * toString.
	 */
	private long fbUid;
	private int chips;
	private int pchips;
	private String name;

	public BonusDetails() {
		super(0x200027, 0L, 0L);
	}

	@Override
	public String toString() {
		return "BonusDetails{fbUid=" + fbUid + "" + ",chips=" + chips + ""
				+ ",pchips=" + pchips + "" + ",name=" + name + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("fbUid", fbUid);
		json.put("chips", chips);
		json.put("pchips", pchips);
		json.put("name", name);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		fbUid = json.getLong("fbUid");
		// chips and pchips are read as int, so values beyond the int range do not fit here.
		chips = json.getInt("chips");
		pchips = json.getInt("pchips");
		name = json.getString("name");
	}
}
