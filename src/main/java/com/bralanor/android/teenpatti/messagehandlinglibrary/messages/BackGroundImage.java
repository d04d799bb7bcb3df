/*
 * Carries three image names, for the lobby, the trn lobby and the game table, as a message.
 * fromJson fills them from JSON and toJson writes them back under matching keys, on top of the
 * fields AbstractMessage handles.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BackGroundImage extends AbstractMessage {

	private String lobbyImage;
	private String trnLobbyImage;
	private String gameTableImage;

	public BackGroundImage() {
		// Receiver and sender ids start at zero here; only the class ID is fixed.
		super(0x20008C, 0L, 0L);
	}

	public String getLobbyImage() {
		return lobbyImage;
	}

	public String getGameTableImage() {
		return gameTableImage;
	}

	@Override
	public String toString() {
		return "BackGroundImage{lobbyImage=" + lobbyImage + ""
				+ ",TrnlobbyImage=" + trnLobbyImage + "" + ",gameTableImage="
				+ gameTableImage + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("lobbyImage", lobbyImage);
		// The key is spelled "TrnlobbyImage" with a capital T, unlike the field name. fromJson
		// reads the same spelling, so both must change together.
		json.put("TrnlobbyImage", trnLobbyImage);
		json.put("gameTableImage", gameTableImage);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		lobbyImage = json.getString("lobbyImage");
		trnLobbyImage = json.getString("TrnlobbyImage");
		gameTableImage = json.getString("gameTableImage");
	}
}
