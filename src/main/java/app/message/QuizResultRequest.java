/*
 * Sends no data beyond BaseMessage: load and toJson add nothing, and toString prints empty braces.
 * The second constructor only adds the receiver and sender ids.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class QuizResultRequest extends BaseMessage{

	public QuizResultRequest() {
		super(2097321, 0L, 0L);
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
        return "QuizResultRequest{}";
	}

    public QuizResultRequest(long receiverId, long senderId) {
		super(2097321,receiverId,senderId);
	}

}
