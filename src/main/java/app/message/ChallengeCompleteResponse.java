/*
 * Wraps a single list, completeDetails, as a message. load decodes it with MessageListCodec from
 * the nested JSON object under that key, and toJson encodes it back under the same key after the
 * base fields.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class ChallengeCompleteResponse extends BaseMessage {

	public ChallengeCompleteResponse() {
		super(13631496, 0, 0);
	}

	private List completeDetails;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		// A fresh codec instance is created on each call, and the field keeps whatever list decode
		// returns.
		this.completeDetails = new MessageListCodec().decode(json.getJsonObject("completeDetails"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("completeDetails", new MessageListCodec().encode(completeDetails));
		return json;
	}

	public List getCompleteDetails() {
		return completeDetails;
	}

	public void setCompleteDetails(List completeDetails) {
		this.completeDetails = completeDetails;
	}

	@Override
	public String toString() {
		return "ChallengeCompleteResponse{" + "completeDetails=" + completeDetails +

				"}";
	}

}
