/*
 * Holds two long values, fbuid and coolOffPeriod, with no getters, setters or constructor
 * arguments, so they enter only through fromJson and leave only through toJson or toString; both
 * keys are written and read as longs after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CoolOffPlayers extends AbstractMessage {
	private long fbuid;
	private long coolOffPeriod;
	
	public CoolOffPlayers() {
		super(2097188, 0L, 0L);
	}

	@Override
	public String toString() {
		return "CoolOffPlayers" + "{fbuid=" + fbuid + ",coolOffPeriod=" + coolOffPeriod + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("fbuid", fbuid);
		messageJson.put("coolOffPeriod", coolOffPeriod);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		fbuid = messageJson.getLong("fbuid");
		coolOffPeriod = messageJson.getLong("coolOffPeriod");
	}
}
