/*
 * Holds six reward fields: meter level, game count, points, time required, time card count and
 * time card value. load reads them after the base fields, and toJson writes them back under the
 * same keys. Getters cover four of them; timeRequired and timeCards leave the object only through
 * toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RewardDetails extends BaseMessage {

    private int rewardMeterLevel;
    private int gameCount;
    /**
     * rewardPoints, timeRequired and timeCardValue are longs, read with getLong and written with
     * putLong. The level, game count and time card count are ints.
     */
    private long rewardPoints;
    private long timeRequired;
    private int timeCards;
    private long timeCardValue;

       public  RewardDetails()
  {
	   super(4194337,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		rewardMeterLevel = obj.getInt("rewardMeterLevel");
  		gameCount = obj.getInt("gameCount");
  		rewardPoints = obj.getLong("rewardPoints");
  		timeRequired = obj.getLong("timeRequired");
  		// timeCards is a count held as an int, while timeCardValue on the next line is a long, so
  		// each needs its matching typed getter and putter.
  		timeCards = obj.getInt("timeCards");
  		timeCardValue = obj.getLong("timeCardValue");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("rewardMeterLevel",rewardMeterLevel);
		obj.putInt("gameCount",gameCount);
		obj.putLong("rewardPoints",rewardPoints);
		obj.putLong("timeRequired",timeRequired);
		obj.putInt("timeCards",timeCards);
		obj.putLong("timeCardValue",timeCardValue);
		return obj;
	}
	public int getGameCount() {
		return gameCount;
	}
	public int getRewardMeterLevel() {
		return rewardMeterLevel;
	}
	
	public long getRewardPoints() {
		return rewardPoints;
	}
	public long getTimeCardValue() {
		return timeCardValue;
	}
	@Override
	public String toString()
	{
		return "RewardDetails{"
			+"rewardMeterLevel="+rewardMeterLevel
			+",gameCount="+gameCount
			+",rewardPoints="+rewardPoints
			+",timeRequired="+timeRequired
			+",timeCards="+timeCards
			+",timeCardValue="+timeCardValue
			+"}";
	}

}
