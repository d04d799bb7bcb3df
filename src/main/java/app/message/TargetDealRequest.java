/*
 * Requests a deal by dealId together with a gid, both ints. The four-argument constructor sets
 * them along with the receiver and sender ids, and the empty one leaves them for load. toJson
 * writes them under the same keys load reads.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TargetDealRequest extends BaseMessage {

    // Fields
    private int dealId;
    private int gid;

    // Constructor
    public TargetDealRequest(long receiverId, long senderId, int dealId,
	    int gid) {
	super(2097295, receiverId, senderId);
	this.dealId = dealId;
	this.gid = gid;
    }

    public TargetDealRequest() {
	super(2097295, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	dealId = json.getInt("dealId");
	gid = json.getInt("gid");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("dealId", dealId);
	json.putInt("gid", gid);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("TargetDealRequest{").append("dealId=").append(dealId)
		.append(",gid=").append(gid).append("}");
	return sb.toString();
    }
}
