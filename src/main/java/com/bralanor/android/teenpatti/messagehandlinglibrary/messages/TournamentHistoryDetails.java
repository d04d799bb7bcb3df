/*
 * One entry of a tournament history: tournament id, name, rank and a nested prize. The id travels
 * under the short key "trnmntId". toJson embeds the prize through its own toJson, and fromJson
 * rebuilds it through MessageFactory from the nested classID and text, casting the result to
 * PrizeDetails.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TournamentHistoryDetails extends AbstractMessage {

	private long tournamentId;
	private String name;
	private int rank;
	private PrizeDetails prizeDetails;

	public TournamentHistoryDetails () {
		super(7340048, 0, 0);
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return rank;
	}

	public PrizeDetails getPrizeDetails() {
		return prizeDetails;
	}

	@Override
	public String toString() {
		return "TournamentHistoryDetails{" +
				"trnmntId=" + tournamentId +
				",name=" + name +
				",rank=" + rank +
				",prizeDetails=" + prizeDetails +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("trnmntId", tournamentId);
		json.put("name", name);
		json.put("rank", rank);
		// Requires prizeDetails to be non-null; an entry created with the empty constructor and
		// never parsed throws NullPointerException here.
		json.put("prizeDetails", prizeDetails.toJson());
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		tournamentId = json.getLong("trnmntId");
		name = json.getString("name");
		rank = json.getInt("rank");
		prizeDetails = (PrizeDetails) MessageFactory.create(json.getJson("prizeDetails").getInt("classID"), json.getJson("prizeDetails").toString());
	}
}
