/*
 * Request that sends a gid, a regKey string and a regkeyType. The full constructor sets all three
 * with user and session ids, and toJson and fromJson map them to keys of the same names after the
 * base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RegKeyUpdateRequest extends AbstractMessage {

	private int gid;
	private String regKey;
	/**
	 * Note the lower-case k in regkeyType. The JSON key uses that same spelling in both toJson and
	 * fromJson, so renaming only one side breaks the round trip.
	 */
	private int regkeyType;

	public RegKeyUpdateRequest() {
		super(2097324, 0, 0);
	}

	public RegKeyUpdateRequest(long userId, long sessionId, int gid, String regKey, int regkeyType) {
		super(2097324, userId, sessionId);
		this.gid = gid;
		this.regKey = regKey;
		this.regkeyType = regkeyType;
	}

	@Override
	public String toString() {
		return "RegKeyUpdateRequest" +
				"{" +
				"gid=" + gid +
				",regKey=" + regKey +
				",regkeyType=" + regkeyType +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("gid" , gid);
		json.put("regKey" , regKey);
		json.put("regkeyType" , regkeyType);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.gid = json.getInt("gid");
		this.regKey = json.getString("regKey");
		this.regkeyType = json.getInt("regkeyType");

	}
}
