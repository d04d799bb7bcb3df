/*
 * Carries the result of an inbox action as JSON. fromJson fills three lists of longs through
 * ListConverter, then two long values and a double, and the getters expose them. toJson writes the
 * same keys back on top of the superclass fields. There are no setters and only a no-argument
 * constructor, so the lists stay null and the numbers stay zero until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class InboxActionResponse extends AbstractMessage {
	private double multiplier;
	private List<Long> giftForceToken;
	private long previousForceToken;
	private long previousChips;
	private List<Long> giftItems;
	private List<Long> players;

	public InboxActionResponse() {
		// Passes zeros for the two trailing superclass arguments; a received response gets its
		// inherited state from super.fromJson rather than from here.
		super(5242895, 0, 0);
	}

	public List<Long> getPlayers() {
		return players;
	}

	public List<Long> getGiftItems() {
		return giftItems;
	}

	public List<Long> getGiftForceToken() {
		return giftForceToken;
	}

	public long getPreviousForceToken() {
		return previousForceToken;
	}

	public long getPreviousChips() {
		return previousChips;
	}

	public double getMultiplier() {
		return multiplier;
	}

	@Override
	public String toString() {
		return "InboxActionResponse{players=" + players + ",giftItems=" + giftItems + ",giftForceToken=" + giftForceToken + ",previousForceToken=" + previousForceToken
				+ ",previousChips=" + previousChips + ",multipliter=" + multiplier + "}";
	}

	@Override
	public MessageJson toJson() {
		// Starts from the superclass JSON so the inherited fields are written along with the list
		// and scalar entries added below.
		MessageJson msg = super.toJson();
		msg.put("players", new ListConverter().convert(players));
		msg.put("giftItems", new ListConverter().convert(giftItems));
		msg.put("giftForceToken", new ListConverter().convert(giftForceToken));

		msg.put("previousForceToken", previousForceToken);
		msg.put("previousChips", previousChips);
		// The key is spelled multipliter here, in fromJson and in toString, so changing one
		// spelling without the others breaks reading back what was written.
		msg.put("multipliter", multiplier);

		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		players = new ListConverter().convert(msg.getJson("players"));
		giftItems = new ListConverter().convert(msg.getJson("giftItems"));
		giftForceToken = new ListConverter().convert(msg.getJson("giftForceToken"));

		previousForceToken = msg.getLong("previousForceToken");
		previousChips = msg.getLong("previousChips");
		multiplier = msg.getDouble("multipliter");
	}
}
