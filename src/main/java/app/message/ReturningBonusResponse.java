/*
 * Holds an int dayCounter and a List of bonus entries. After BaseMessage has parsed its part, load
 * reads the counter and then decodes the list from its nested JSON object with MessageListCodec.
 * toJson writes both back under the same keys.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class ReturningBonusResponse extends BaseMessage {

	private int dayCounter;
	private List returningBonusInfo;

	public ReturningBonusResponse() {
		super(2097390, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		dayCounter = jO.getInt("dayCounter");
		// A new codec is created for each decode and encode call; none is kept on the instance.
		returningBonusInfo = new MessageListCodec().decode(jO.getJsonObject("returningBonusInfo"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("dayCounter", dayCounter);
		jO.put("returningBonusInfo", new MessageListCodec().encode(returningBonusInfo));
		return jO;
	}

	public int getDayCounter() {
		return dayCounter;
	}

	public List getReturningBonusInfo() {
		return returningBonusInfo;
	}

	@Override
    public String toString() {
       return "ReturningBonusResponse{"
            + "dayCounter=" + dayCounter
            + ",returningBonusInfo=" + returningBonusInfo
            + "}";
    }
}
