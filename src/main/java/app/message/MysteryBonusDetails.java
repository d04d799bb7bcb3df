/*
 * Message holding two longs and two lists. The lists pass through MessageListCodec as nested JSON
 * objects, and the longs are plain JSON numbers. There are no getters, so the fields are read back
 * only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class MysteryBonusDetails extends BaseMessage
{
	private long coolOff;
	private List chips;
	private List powerChips;
	private long resultChips;
	
	public MysteryBonusDetails()
	{
		// All fields stay zero or null until load sets them.
		super(2097215, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		coolOff = obj.getLong("coolOff");
		chips = new MessageListCodec().decode(obj.getJsonObject("chips"));
		powerChips = new MessageListCodec().decode(obj.getJsonObject("powerChips"));
		resultChips = obj.getLong("resultChips");
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putLong("coolOff", coolOff);
		obj.put("chips", new MessageListCodec().encode(chips));
		obj.put("powerChips", new MessageListCodec().encode(powerChips));
		obj.putLong("resultChips", resultChips);
		return obj;
	}
	
	public String toString()
	{
		return "MysteryBonusDetails{coolOff=" + coolOff + ",chips=" + chips + ",powerChips=" + powerChips + ",resultChips=" + resultChips + "}";
	}
}
