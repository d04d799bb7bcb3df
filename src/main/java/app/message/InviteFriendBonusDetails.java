/*
 * Carries one list of bonus details. load decodes the bonusDetails JSON array with
 * MessageListCodec, and toJson encodes it back the same way. toString prints the list through the
 * list's own toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class InviteFriendBonusDetails extends BaseMessage {

    // Fields
    private List bonusDetails;

    // Constructor
    public InviteFriendBonusDetails() {
	super(2097190, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	bonusDetails = new MessageListCodec()
			.decode(json.getArray("bonusDetails"));
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("bonusDetails", new MessageListCodec().encode(
				    	bonusDetails));
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("InviteFriendBonusDetails{").append("bonusDetails=").append(
		bonusDetails).append("}");
	return sb.toString();
    }
}
