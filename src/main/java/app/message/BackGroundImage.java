/*
 * Holds three background image names for the lobby, the tournament lobby and the game table, sent
 * as one message. load first lets the base class read its own part of the JSON text, then parses
 * the same text again to read the three strings. toJson does the reverse and adds the three keys
 * onto the base object, so feeding a toJson result back to load restores the same values.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Background image for different sections
*/
public class BackGroundImage extends BaseMessage {

	/** Lobby background image*/
	private String lobbyImage;
	
	/** Tournament Lobby background image*/
	private String trnLobbyImage;
	
	/** Game table background image*/
	private String gameTableImage;
	
	/**
	 *Creates back ground image instance
	 */
	public BackGroundImage() {
		super(2097292, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.lobbyImage = data.getString("lobbyImage");
		// The wire key is "TrnlobbyImage", not the field name, and load, toJson and toString must
		// all keep this spelling.
		this.trnLobbyImage = data.getString("TrnlobbyImage");
		this.gameTableImage = data.getString("gameTableImage");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.put("lobbyImage", this.lobbyImage);
		data.put("TrnlobbyImage", this.trnLobbyImage);
		data.put("gameTableImage", this.gameTableImage);
		
		return data;
	}

	public String getGameTableImage() {
		return gameTableImage;
	}

	public String getLobbyImage() {
		return lobbyImage;
	}

	public String toString() {
		return "BackGroundImage{lobbyImage=" + this.lobbyImage + 
		",TrnlobbyImage=" + this.trnLobbyImage + 
		",gameTableImage=" + this.gameTableImage + 
		"}";
	}
}
