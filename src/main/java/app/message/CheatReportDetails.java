/*
 * Carries a list under "question" plus an integer index. load decodes the list with
 * MessageListCodec from the nested JSON object, and toJson encodes it back the same way, so both
 * sides depend on that codec's layout.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class CheatReportDetails extends BaseMessage {
	private List question;
	private int colludingIndex;

	public CheatReportDetails() {
		super(4194372, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		MessageListCodec mlc1 = new MessageListCodec();
		question = mlc1.decode(jobj.getJsonObject("question"));
		// Stored under the key "iscolludingindex", and no getter exposes it.
		colludingIndex = jobj.getInt("iscolludingindex");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jobj = super.toJson();
		MessageListCodec mlc1 = new MessageListCodec();
		jobj.put("question", mlc1.encode(question));
		jobj.putInt("iscolludingindex", colludingIndex);
		return jobj;
	}

	public List getQuestion() {
		return question;
	}

	@Override
	public String toString() {
		return "CheatReportDetails{" + "question=" + question
				+ ",iscolludingindex=" + colludingIndex + "}";
	}
}
