/*
 * A message with no fields of its own: load and toJson hand all work to BaseMessage, so its JSON
 * holds only what the base class reads and writes.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdhocPlayerDetailsResponse extends BaseMessage {

	public AdhocPlayerDetailsResponse() {
		super(2097289, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		return jO;
	}

	@Override
    public String toString() {
       return "AdhocPlayerDetailsResponse{"
            + "}";
    }
}
