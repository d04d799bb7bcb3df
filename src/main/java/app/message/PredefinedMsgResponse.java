/*
 * Wraps a list of message details as a message. load decodes it with MessageListCodec from the
 * nested JSON object under msgDetails, toJson encodes it back under the same key, and only a
 * getter exposes it.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class PredefinedMsgResponse extends BaseMessage {

	public PredefinedMsgResponse() {
		super(2097224, 0, 0);
	}

	private List msgDetails;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.msgDetails = new MessageListCodec().decode(json.getJsonObject("msgDetails"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("msgDetails", new MessageListCodec().encode(msgDetails));
		return json;
	}

	public List getMsgDetails() {
		return msgDetails;
	}

	@Override
	public String toString() {
		return "PredefinedMsgResponse{" + "msgDetails=" + msgDetails +

				"}";
	}

}
