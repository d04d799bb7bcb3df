/*
 * Carries a leaderboard as a list of TournamentPlayerDetails, stored under the JSON key
 * "playerDetailsList". toJson adds the list, converted by ListConverter, to the map the superclass
 * builds. fromJson lets the superclass parse first, then converts the nested value back into the
 * list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.util.List;

public class TournamentLeaderBoard extends AbstractMessage {

	private List<TournamentPlayerDetails> playerDetailsList;

	public TournamentLeaderBoard (){
		super(7340039, 0, 0);
	}

	public List<TournamentPlayerDetails> getPlayerDetailsList() {
		return playerDetailsList;
	}

	@Override
	public String toString() {
		return "TournamentLeaderBoard{" +
				"playerDetailsList=" + playerDetailsList +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("playerDetailsList", new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TournamentPlayerDetails>().convert(playerDetailsList));
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		// Replaces any earlier list with a fresh one built from the nested value, so calling
		// fromJson twice keeps only the second message's players.
		playerDetailsList = new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TournamentPlayerDetails>().convert(json.getJson("playerDetailsList"));
	}
}
