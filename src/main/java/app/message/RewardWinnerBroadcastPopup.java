/*
 * Priority-carrying popup message: load reads the inherited type and priority fields plus
 * otherWon, rewardStore and a product id list decoded by MessageListCodec, and toJson writes them
 * back under the same keys after the superclass's output.
 */
package app.message;

import app.message2.PriorityMessage;
import java.util.List;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class RewardWinnerBroadcastPopup extends PriorityMessage {

	private int otherWon;
	private float rewardStore;
	private List productIdList;

	public RewardWinnerBroadcastPopup() {
		super(2097257, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		// type and priority are inherited rather than declared here; load assigns them after
		// super.load, so the values under this JSON's type and priority keys are what the object
		// ends up holding.
		type = jsonobj.getInt("type");
		priority = jsonobj.getFloat("priority");
		otherWon = jsonobj.getInt("otherWon");
		// rewardStore is a float read with getFloat and widened to double by putDouble on output.
		rewardStore = jsonobj.getFloat("rewardStore");
		productIdList = new MessageListCodec().decode(jsonobj
				.getJsonObject("productIdList"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("type", type);
		obj.putDouble("priority", priority);
		obj.putInt("otherWon", otherWon);
		obj.putDouble("rewardStore", rewardStore);
		obj.put("productIdList", new MessageListCodec()
				.encode(productIdList));
		return obj;
	}

	@Override
	public int getType() {
		return type;
	}

	public List getProductIdList() {
		return productIdList;
	}

	@Override
	public String toString() {
		return "RewardWinnerBroadCastPopup{type=" + type + ",priority="
				+ priority + ",otherWon=" + otherWon + ",rewardStore="
				+ rewardStore + ",productIdList=" + productIdList + "}";
	}

}
