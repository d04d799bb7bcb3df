/*
 * Carries three ints: eventType, count and prodId. They are set either by the field constructor
 * for sending or by load from JSON after BaseMessage's part. toJson writes them onto the base
 * object under the same keys.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class EventProcessingMessageRequest extends BaseMessage {

	private int eventType;
	private int count;
	private int prodId;

	public EventProcessingMessageRequest() {
		// This empty form is used before load, and procId and seqId reach BaseMessage as zero.
		super(2097350, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		eventType = jO.getInt("eventType");
		count = jO.getInt("count");
		prodId = jO.getInt("prodId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("eventType", eventType);
		jO.putInt("count", count);
		jO.putInt("prodId", prodId);
		return jO;
	}

	@Override
    public String toString() {
       return "EventProcessingMessageRequest{"
            + "eventType=" + eventType
            + ",count=" + count
            + ",prodId=" + prodId
            + "}";
    }

	public EventProcessingMessageRequest(long procId, long seqId, int eventType, int count, int prodId) {
		super(2097350, procId, seqId);
		this.eventType = eventType;
		this.count = count;
		this.prodId = prodId;
	}
}
