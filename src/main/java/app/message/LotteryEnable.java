/*
 * Message holding a flag and a count, read from and written to JSON under lotteryEnabled and
 * lotteryCnt.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LotteryEnable extends BaseMessage
{
	private boolean lotteryEnabled;
	/**
	 * Has no getter, so it is visible only through toJson and toString.
	 */
	private int lotteryCnt;
	
	public LotteryEnable()
	{
		// Both fields stay false and zero until load runs.
		super(2097276, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		lotteryEnabled = obj.getBoolean("lotteryEnabled");
		lotteryCnt = obj.getInt("lotteryCnt");
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putBoolean("lotteryEnabled", lotteryEnabled);
		obj.putInt("lotteryCnt", lotteryCnt);
		return obj;
	}
	
	public boolean isLotteryEnabled()
	{
		return lotteryEnabled;
	}
	
	public String toString()
	{
		return "LotteryEnable{lotteryEnabled=" + lotteryEnabled + ",lotteryCnt=" + lotteryCnt + "}";
	}
}
