/*
 * Wraps a list of TournamentHistoryDetails entries, written and read under the key "trnDetails"
 * with ListConverter. fromJson lets the superclass parse the string, then converts the nested
 * value back into the list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.util.List;

public class TournamentHistoryDetailsList extends AbstractMessage {

	private List<TournamentHistoryDetails> tournamentHistoryDetails;

	public TournamentHistoryDetailsList () {
		super(7340054, 0, 0);
	}

	public List<TournamentHistoryDetails> getTournamentHistoryDetails() {
		return tournamentHistoryDetails;
	}

	@Override
	public String toString() {
		return "TournamentHistoryDetailsList{" +
				"trnDetails=" + tournamentHistoryDetails +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// ListConverter turns the list into one nested JSON value. The key "trnDetails" differs
		// from the field name and must match the one fromJson reads, or the list comes back
		// missing.
		json.put("trnDetails", new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TournamentHistoryDetails>().convert(tournamentHistoryDetails));
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		tournamentHistoryDetails = new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TournamentHistoryDetails>().convert(json.getJson("trnDetails"));
	}
}
