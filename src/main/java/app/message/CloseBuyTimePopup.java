/*
 * Carries one int, gid, which is read from JSON and written back under that key on top of the base
 * fields. The four-argument constructor sets it directly, so a sender need not go through load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CloseBuyTimePopup extends BaseMessage{

	public CloseBuyTimePopup() {
		super(2097250, 0L, 0L);
	}

	private int gid;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.gid = obj.getInt("gid");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("gid",this.gid);
		return obj;
	}

	@Override
	public String toString(){
        return "CloseBuyTimePopup{gid="+gid+"}";
	}

    public CloseBuyTimePopup(long receiverId, long senderId, int gid) {
		super(2097250,receiverId,senderId);
		this.gid=gid;
	}
	                                                             
}
