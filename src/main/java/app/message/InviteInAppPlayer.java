/*
 * Names one invitee by long id. The field constructor is the only constructor, so it always passes
 * procId and seqId to BaseMessage. load and toJson map inviteeId to the same key over the base
 * JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class InviteInAppPlayer extends BaseMessage {

	private long inviteeId;

	public InviteInAppPlayer(long procId, long seqId, long inviteeId) {
		super(18874372, procId, seqId);
		this.inviteeId = inviteeId;
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		inviteeId = jO.getLong("inviteeId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("inviteeId", inviteeId);
		return jO;
	}

	@Override
    public String toString() {
       return "InviteInAppPlayer{"
            + "inviteeId=" + inviteeId
            + "}";
    }
}
