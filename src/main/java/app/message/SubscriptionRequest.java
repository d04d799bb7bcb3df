/*
 * Carries one subscription flag next to the base fields, and load and toJson use the same key for
 * it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SubscriptionRequest extends BaseMessage {

	private boolean subscription;

	/**
	 * This is the only constructor, so every instance is built with both ids and the flag; load
	 * can then overwrite the flag.
	 */
	public SubscriptionRequest(long receiverID, long senderID, boolean subscription) {
		super(18874379, receiverID, senderID);
		this.subscription = subscription;
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.subscription = root.getBoolean("subscription");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putBoolean("subscription", subscription);
		return root;
	}

	@Override
	public String toString() {
		return "SubscriptionRequest{" 
				+ "subscription=" + subscription 
				+ "}";
	}
}
