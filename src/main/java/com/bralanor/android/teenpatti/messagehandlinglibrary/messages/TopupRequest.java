/*
 * Request carrying a single tournament id as a long under the key "tournamentId". The
 * three-argument constructor sets the id and hands sender and receiver ids to AbstractMessage; the
 * empty one passes zeros and leaves the id at 0 until fromJson reads it after the superclass
 * parse.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TopupRequest extends AbstractMessage {

	private long tournamentId;

	public TopupRequest () {
		super(7340060, 0, 0);
	}

	public TopupRequest (long senderId, long recieverId, long tournamentId) {
		super(7340060, senderId, recieverId);
		this.tournamentId = tournamentId;
	}

	@Override
	public String toString() {
		return "TopupRequest{" +
				"tournamentId=" + tournamentId +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("tournamentId", tournamentId);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		tournamentId = json.getLong("tournamentId");
	}
}
