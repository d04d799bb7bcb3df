/*
 * Holds one integer, ratingType, for a message built with a fixed type constant and two zero ids;
 * load and toJson read and write it under the same key after the superclass handles its own
 * fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AppRatingResponse extends BaseMessage {

	private int ratingType;

	public AppRatingResponse() {
		super(2097204, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		ratingType = jsonobj.getInt("ratingType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("ratingType", ratingType);
		return obj;
	}

	@Override
	public String toString() {
		return "AppRatingResponse{ratingType=" + ratingType + "}";
	}
}
