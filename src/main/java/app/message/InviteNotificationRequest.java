/*
 * Carries a fbUid with a list of notifiedPlayers. load decodes the list from a nested object
 * through MessageListCodec, and toJson encodes it back under the same key. There is no full
 * constructor, so the values come only from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class InviteNotificationRequest extends BaseMessage {

	private long fbUid;
	private List notifiedPlayers;

	public InviteNotificationRequest() {
		super(2097189,0,0);
		
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		fbUid = root.getLong("fbUid");
		notifiedPlayers = (new MessageListCodec()).decode(root.getJsonObject("notifiedPlayers"));
		
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putLong("fbUid", fbUid);
		root.put("notifiedPlayers", (new MessageListCodec()).encode(notifiedPlayers));

		return root;
	}

	@Override
	public String toString() {
		return "InviteNotificationRequest{"
			+ "fbUid=" + fbUid
			+ ",notifiedPlayers=" + notifiedPlayers
			+ "}";
	}

}
