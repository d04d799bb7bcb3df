/*
 * Holds an int gid, three Lists and a remainderTimers string. load parses BaseMessage's part
 * first, then decodes each list from its nested JSON object with MessageListCodec. toJson does the
 * reverse with a fresh codec per list, in the same key order. The three lists and the string have
 * getters, but gid does not.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class LoyaltyConfigDetails extends BaseMessage {

	private int gid;
	private List milestones;
	private List levelUpdateInfo;
	private String remainderTimers;
	private List storeMultiplierInfo;

	public LoyaltyConfigDetails() {
		// The instance is built empty, so every list is null until load runs. Calling toJson
		// before then hands null lists to MessageListCodec.encode.
		super(2097329, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		gid = jO.getInt("gid");
		milestones = new MessageListCodec().decode(jO.getJsonObject("milestones"));
		levelUpdateInfo = new MessageListCodec().decode(jO.getJsonObject("levelUpdateInfo"));
		// remainderTimers is one string read with getString, unlike the neighbouring list fields
		// that go through the codec.
		remainderTimers = jO.getString("remainderTimers");
		storeMultiplierInfo = new MessageListCodec().decode(jO.getJsonObject("storeMultiplierInfo"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("gid", gid);
		jO.put("milestones", new MessageListCodec().encode(milestones));
		jO.put("levelUpdateInfo", new MessageListCodec().encode(levelUpdateInfo));
		jO.put("remainderTimers", remainderTimers);
		jO.put("storeMultiplierInfo", new MessageListCodec().encode(storeMultiplierInfo));
		return jO;
	}

	public List getLevelUpdateInfo() {
		return levelUpdateInfo;
	}

	public List getMilestones() {
		return milestones;
	}

	public String getRemainderTimers() {
		return remainderTimers;
	}

	public List getStoreMultiplierInfo() {
		return storeMultiplierInfo;
	}

	@Override
    public String toString() {
       return "LoyaltyConfigDetails{"
            + "gid=" + gid
            + ",milestones=" + milestones
            + ",levelUpdateInfo=" + levelUpdateInfo
            + ",remainderTimers=" + remainderTimers
            + ",storeMultiplierInfo=" + storeMultiplierInfo
            + "}";
    }
}
