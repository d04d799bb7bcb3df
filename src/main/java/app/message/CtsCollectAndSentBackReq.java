/*
 * Request with no payload of its own: the no-argument constructor leaves both ids zero for a later
 * load, the other sets player and receiver ids, and serialization is left wholly to the
 * superclass.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsCollectAndSentBackReq extends BaseMessage {

	public CtsCollectAndSentBackReq() {
		super(18874402, 0, 0);
	}

	public CtsCollectAndSentBackReq(long playerId, long receiverId) {
		super(18874402, playerId, receiverId);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		return obj;
	}

	@Override
	public String toString() {
		return "CtsCollectAndSentBackReq{}";
	}
}
