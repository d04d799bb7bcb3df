/*
 * Announces a battle result for one player: rank, prize, player count, and the battle and trn ids.
 * Unlike the list-bearing messages, its single prize is nested as one object. That object is
 * written with the prize's own toJson and rebuilt through MessageFactory.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BattleWinner extends AbstractMessage {

	private long tplayerId;
	private int rank;
	private BattlePrizeDetails prizeDetails;
	private int noOfPlayers;
	private long trnId;
	private int battleId;

	public BattleWinner() {
		super(0xC00007, 0L, 0L);
	}

	public int getRank() {
		return rank;
	}

	public BattlePrizeDetails getPrizeDetails() {
		return prizeDetails;
	}

	public int getNoOfPlayers() {
		return noOfPlayers;
	}

	@Override
	public String toString() {
		return "BattleWinner{tplayerId=" + tplayerId + "" + ",rank=" + rank
				+ "" + ",prizeDetails=" + prizeDetails + "" + ",noOfPlayers="
				+ noOfPlayers + "" + ",trnId=" + trnId + "" + ",battleId="
				+ battleId + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("tplayerId", tplayerId);
		json.put("rank", rank);
		// prizeDetails is dereferenced here. It must be set before toJson is called, or a
		// NullPointerException follows.
		json.put("prizeDetails", prizeDetails.toJson());
		json.put("noOfPlayers", noOfPlayers);
		json.put("trnId", trnId);
		json.put("battleId", battleId);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		tplayerId = json.getLong("tplayerId");
		rank = json.getInt("rank");

		// The nested object's classID picks the class MessageFactory builds, and the result is
		// then cast. A classID for any other type would make the cast throw ClassCastException.
		prizeDetails = (BattlePrizeDetails) MessageFactory
				.create(json.getJson("prizeDetails").getInt("classID"), json
						.getJson("prizeDetails").toString());

		noOfPlayers = json.getInt("noOfPlayers");
		trnId = json.getLong("trnId");
		battleId = json.getInt("battleId");
	}
}
