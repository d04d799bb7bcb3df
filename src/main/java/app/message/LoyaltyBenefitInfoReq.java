/*
 * Requests loyalty benefit information for one customTag. The three-argument constructor sets the
 * receiver, sender and tag, while the empty one leaves the tag for load. load, toJson and toString
 * all use the key customTag.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class LoyaltyBenefitInfoReq extends BaseMessage {

    // Fields
    private String customTag;

    // Constructor
    public LoyaltyBenefitInfoReq(long receiverId, long senderId,
	    String customTag) {
	super(2097330, receiverId, senderId);
	this.customTag = customTag;
    }

    public LoyaltyBenefitInfoReq() {
	super(2097330, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	customTag = json.getString("customTag");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("customTag", customTag);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("LoyaltyBenefitInfoReq{").append("customTag=").append(
		customTag).append("}");
	return sb.toString();
    }
}
