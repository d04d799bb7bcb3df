/*
 * Request carrying a single variationType integer, read and written under that key after the
 * superclass's own fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VariationSelectRequest extends BaseMessage {

	private int variationType;

	/**
	 * This is the only constructor and it needs both ids and the variation type, so there is no
	 * no-argument form for building an empty instance to load into.
	 */
	public VariationSelectRequest(long playerId, long receiverId,
			int variationType) {
		super(4194345, playerId, receiverId);
		this.variationType = variationType;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		variationType = jsonobj.getInt("variationType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("variationType", variationType);
		return obj;
	}

	@Override
	public String toString() {
		return "VariationSelectRequest{variationType=" + variationType + "}";
	}
}
