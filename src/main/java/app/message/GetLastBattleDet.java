/*
 * Holds one long, currTrnId, which load reads after the base fields and toJson writes under the
 * same key. There is no getter, so the value leaves only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetLastBattleDet extends BaseMessage{

	public GetLastBattleDet() {
		super(12582922, 0L, 0L);
	}

	private long currTrnId;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.currTrnId = obj.getLong("currTrnId");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("currTrnId",this.currTrnId);
		return obj;
	}

	@Override
	public String toString(){
        return "GetLastBattleDet{currTrnId="+currTrnId+"}";
	}

    /**
     * Lets a sender set currTrnId without JSON; the receiver and sender ids go to BaseMessage.
     */
    public GetLastBattleDet(long receiverId, long senderId, long currTrnId) {
		super(12582922,receiverId,senderId);
		this.currTrnId=currTrnId;
	}
	                                                             
}
