/*
 * Carries three lists as a message, each decoded with MessageListCodec (players, giftItems,
 * giftForceToken), along with two long values named as previous amounts and a double multiplier.
 * load reads everything from the JSON text after the base class reads its part, and toJson writes
 * the same keys back. The class has only getters, so its state changes only through load.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class InboxActionResponse extends BaseMessage {

	public InboxActionResponse() {
		super(5242895, 0, 0);
	}

	private List players;
	private List giftItems;
	private List giftForceToken;
	private long previousForceToken;
	private long previousChips;
	/**
	 * The field and its wire key are both spelled multipliter, so load and toJson must keep that
	 * exact spelling or existing JSON stops matching.
	 */
	private double multipliter;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.players = new MessageListCodec().decode(json.getJsonObject("players"));
		this.giftItems = new MessageListCodec().decode(json.getJsonObject("giftItems"));
		this.giftForceToken = new MessageListCodec().decode(json.getJsonObject("giftForceToken"));
		this.previousForceToken = json.getLong("previousForceToken");
		this.previousChips = json.getLong("previousChips");
		this.multipliter = json.getDouble("multipliter");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("players", new MessageListCodec().encode(players));
		json.put("giftItems", new MessageListCodec().encode(giftItems));
		json.put("giftForceToken", new MessageListCodec().encode(giftForceToken));
		json.putLong("previousForceToken", previousForceToken);
		json.putLong("previousChips", previousChips);
		json.putDouble("multipliter", multipliter);
		return json;
	}

	public List getGiftForceToken() {
		return giftForceToken;
	}

	public List getGiftItems() {
		return giftItems;
	}

	public double getMultipliter() {
		return multipliter;
	}

	public List getPlayers() {
		return players;
	}

	public long getPreviousChips() {
		return previousChips;
	}

	public long getPreviousForceToken() {
		return previousForceToken;
	}

	@Override
	public String toString() {
		return "InboxActionResponse{" + "players=" + players + "," + "giftItems=" + giftItems + "," + "giftForceToken="
				+ giftForceToken + "," + "previousForceToken=" + previousForceToken + "," + "previousChips="
				+ previousChips + "," + "multipliter=" + multipliter +

				"}";
	}

}
