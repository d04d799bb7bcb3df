/*
 * Request carrying one boolean, click, set by the three-argument constructor before sending or by
 * load on receipt, and written under the key click by toJson; the no-argument constructor leaves
 * it false.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShareWorthyLobbyPopUpRequest extends BaseMessage {

	private boolean click;

	public ShareWorthyLobbyPopUpRequest() {
		super(14680067, 0, 0);
	}

	public ShareWorthyLobbyPopUpRequest(long playerId, long receiverId,
			boolean click) {
		super(14680067, playerId, receiverId);
		this.click = click;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		click = jsonobj.getBoolean("click");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putBoolean("click", click);
		return obj;
	}

	@Override
	public String toString() {
		return "ShareWorthyLobbyPopUpRequest{click=" + click + "}";
	}
}
