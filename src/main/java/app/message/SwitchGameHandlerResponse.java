/*
 * Reports a player id and whether leaving the table worked. load reads both after the base fields
 * and toJson writes them under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SwitchGameHandlerResponse extends BaseMessage{

	public SwitchGameHandlerResponse() {
		super(4194361, 0L, 0L);
	}

	private long playerId;
	private boolean isLeaveTableSuccess;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.playerId = obj.getLong("playerId");
		this.isLeaveTableSuccess = obj.getBoolean("isLeaveTableSuccess");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("playerId",this.playerId);
		obj.put("isLeaveTableSuccess",this.isLeaveTableSuccess);
		return obj;
	}
	/**
	 * This is the only getter; playerId has none and is seen only through toJson and toString.
	 */
	public boolean isLeaveTableSuccess(){
		return isLeaveTableSuccess;
	}

	@Override
	public String toString(){
        return "SwitchGameHandlerResponse{playerId="+playerId+",isLeaveTableSuccess="+isLeaveTableSuccess+"}";
	}

}
