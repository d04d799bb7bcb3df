/*
 * A message with no fields of its own: load and toJson only pass through BaseMessage, and toString
 * prints empty braces. Both constructors pass the same fixed number, and the second also sets the
 * receiver and sender ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CcdChangeCardBtnClickRequest extends BaseMessage{

	public CcdChangeCardBtnClickRequest() {
		super(4194352, 0L, 0L);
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
        return "CcdChangeCardBtnClickRequest{}";
	}

    public CcdChangeCardBtnClickRequest(long receiverId, long senderId) {
		super(4194352,receiverId,senderId);
	}

}
