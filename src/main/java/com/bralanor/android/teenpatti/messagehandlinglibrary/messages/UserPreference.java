/*
 * Carries a user preference as a message: an int preference, a boolean preferenceStatus and an int
 * gameId. toJson adds these three keys to the object the superclass builds. fromJson lets the
 * superclass parse the string first, then parses the same text again to read the three keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UserPreference extends AbstractMessage {

	private int preference;
	private boolean preferenceStatus;
	private int gameId;


	public UserPreference() {
		// The no-arg constructor passes zero for the last two superclass arguments. The fields
		// keep their Java defaults (0 and false) until fromJson assigns them.
		super(2097169,0,0);
	}

	public int getPreference(){
		return preference;
	}
	public boolean getPreferenceStatus(){
		return preferenceStatus;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserPreference{preference=").append(preference).append(",preferenceStatus=").append(preferenceStatus).append(",gameId=").append(gameId).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("preference",preference);
		json.put("preferenceStatus",preferenceStatus);
		json.put("gameId",gameId);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		preference = json.getInt("preference");
		preferenceStatus = json.getBoolean("preferenceStatus");
		gameId = json.getInt("gameId");
	}
}
