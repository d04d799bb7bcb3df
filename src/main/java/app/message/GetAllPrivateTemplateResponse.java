/*
 * Wraps one List that is decoded from, and encoded to, a nested JSON object through
 * MessageListCodec after BaseMessage handles its part.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class GetAllPrivateTemplateResponse extends BaseMessage {

	private List allTemplates;

	public GetAllPrivateTemplateResponse() {
		super(3145741, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		// The JSON key is getAllTemplate, not the field name. load and toJson must keep using that
		// same key, or the round trip loses the list.
		allTemplates = new MessageListCodec().decode(jO.getJsonObject("getAllTemplate"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.put("getAllTemplate", new MessageListCodec().encode(allTemplates));
		return jO;
	}
	
	public List getAllTemplates() {
		return allTemplates;
	}

	@Override
    public String toString() {
       return "GetAllPrivateTemplateResponse{"
            + "getAllTemplate=" + allTemplates
            + "}";
    }
}
