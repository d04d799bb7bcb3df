/*
 * Holds two Lists of players and a cool-off period in milliseconds. load fills them and toJson
 * writes them back on top of BaseMessage's JSON. Each list is a nested JSON object converted by
 * its own MessageListCodec instance. There are no getters, so the fields are reachable only
 * through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class InviteFriendsResponse extends BaseMessage {

	private List installedPlayers;
	private List coolOffPlayers;
	/**
	 * This is read and written as a long, so millisecond values beyond the int range are kept.
	 */
	private long coolOffPeriodInMillis;

	public InviteFriendsResponse() {
		super(2097186, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		installedPlayers = new MessageListCodec().decode(jO.getJsonObject("installedPlayers"));
		coolOffPlayers = new MessageListCodec().decode(jO.getJsonObject("coolOffPlayers"));
		coolOffPeriodInMillis = jO.getLong("coolOffPeriodInMillis");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.put("installedPlayers", new MessageListCodec().encode(installedPlayers));
		jO.put("coolOffPlayers", new MessageListCodec().encode(coolOffPlayers));
		jO.putLong("coolOffPeriodInMillis", coolOffPeriodInMillis);
		return jO;
	}

	@Override
    public String toString() {
       return "InviteFriendsResponse{"
            + "installedPlayers=" + installedPlayers
            + ",coolOffPlayers=" + coolOffPlayers
            + ",coolOffPeriodInMillis=" + coolOffPeriodInMillis
            + "}";
    }
}
