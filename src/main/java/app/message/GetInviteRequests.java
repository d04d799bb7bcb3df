/*
 * Holds one long, msgId, which is moved between the field and JSON under the same key. The
 * three-argument constructor sets it directly.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetInviteRequests extends BaseMessage{

	public GetInviteRequests() {
		super(18874383, 0L, 0L);
	}

	private long msgId;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.msgId = obj.getLong("msgId");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("msgId",this.msgId);
		return obj;
	}

	@Override
	public String toString(){
        return "GetInviteRequests{msgId="+msgId+"}";
	}

    /**
     * Uses the same fixed number as the no-argument constructor, so both forms are the same kind
     * of message.
     */
    public GetInviteRequests(long receiverId, long senderId, long msgId) {
		super(18874383,receiverId,senderId);
		this.msgId=msgId;
	}
	                                                             
}
