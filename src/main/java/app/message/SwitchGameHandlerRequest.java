/*
 * Request naming a bonus id, a new gid and a new template id, built by the five-argument
 * constructor before sending or by load on receipt; load and toJson use keys equal to the field
 * names.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SwitchGameHandlerRequest extends BaseMessage {

	private int bonusId;
	private int newGid;
	private int newTemplateId;

	public SwitchGameHandlerRequest() {
		super(4194360, 0, 0);
	}

	/**
	 * playerId and receiverId go to the superclass in that order with the fixed type constant, and
	 * the three ints are stored as given without checks.
	 */
	public SwitchGameHandlerRequest(long playerId, long receiverId,
			int bonusId, int newGid, int newTemplateId) {
		super(4194360, playerId, receiverId);
		this.bonusId = bonusId;
		this.newGid = newGid;
		this.newTemplateId = newTemplateId;
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		bonusId = jsonobj.getInt("bonusId");
		newGid = jsonobj.getInt("newGid");
		newTemplateId = jsonobj.getInt("newTemplateId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("bonusId", bonusId);
		obj.putInt("newGid", newGid);
		obj.putInt("newTemplateId", newTemplateId);
		return obj;
	}

	@Override
	public String toString() {
		return "SwitchGameHandlerRequest{bonusId=" + bonusId + ",newGid="
				+ newGid + ",newTemplateId=" + newTemplateId + "}";
	}
}
