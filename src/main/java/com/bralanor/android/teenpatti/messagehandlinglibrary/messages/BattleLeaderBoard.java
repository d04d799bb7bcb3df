/*
 * Wraps a leaderboard as a list of BattlePlayerDetails entries. toJson and fromJson carry that
 * list under the key playerDetailsList, converted by ListConverter, on top of the fields
 * AbstractMessage handles.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BattleLeaderBoard extends AbstractMessage {

	private List<BattlePlayerDetails> playerDetailsList;

	public BattleLeaderBoard() {
		super(0xC00004, 0L, 0L);
	}

	public List<BattlePlayerDetails> getPlayerDetailsList() {
		return playerDetailsList;
	}

	@Override
	public String toString() {
		return "BattleLeaderBoard{playerDetailsList=" + playerDetailsList + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("playerDetailsList", (new ListConverter<BattlePlayerDetails>())
				.convert(playerDetailsList));

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// The field is reassigned on every fromJson call rather than merged. Entries from an
		// earlier parse are dropped.
		playerDetailsList = (new ListConverter<BattlePlayerDetails>())
				.convert(json.getJson("playerDetailsList"));
	}
}
