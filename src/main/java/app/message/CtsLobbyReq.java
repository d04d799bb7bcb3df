/*
 * A message with no fields that can only be built with receiver and sender ids, since there is no
 * no-argument constructor. load and toJson just defer to BaseMessage.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsLobbyReq extends BaseMessage{

	public CtsLobbyReq(long receiverId, long senderId) {
		super(18874406, receiverId, senderId);
	}

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		return obj;
	}

	@Override
	public String toString(){
        return "CtsLobbyReq{}";
	}

}
