/*
 * Carries a list decoded through MessageListCodec plus two scalars: a per-user time-card limit and
 * a long watch-ad time value. load decodes the list from its nested object before reading the
 * scalars, and toJson encodes it back under the same key.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class RewardDetailsList extends BaseMessage {

    private List rewardDetailsList;
    private int maxTimeCardsPerUser;
    private long watchAdTimeValue;

       public  RewardDetailsList()
  {
	   super(4194338,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		// The raw List gives no element type, so callers of getRewardDetailsList must cast
  		// elements to whatever the codec produced.
  		rewardDetailsList = new MessageListCodec().decode(obj.getJsonObject("rewardDetailsList"));
  		maxTimeCardsPerUser = obj.getInt("maxTimeCardsPerUser");
  		watchAdTimeValue = obj.getLong("watchAdTimeValue");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		// Encodes the list held at call time. No setter exists, so that is the list load decoded.
		obj.put("rewardDetailsList",new MessageListCodec().encode(rewardDetailsList));
		obj.putInt("maxTimeCardsPerUser",maxTimeCardsPerUser);
		obj.putLong("watchAdTimeValue",watchAdTimeValue);
		return obj;
	}
	public int getMaxTimeCardsPerUser() {
		return maxTimeCardsPerUser;
	}
	public List getRewardDetailsList() {
		return rewardDetailsList;
	}
	public long getWatchAdTimeValue() {
		return watchAdTimeValue;
	}
	@Override
	public String toString()
	{
		return "RewardDetailsList{"
			+"rewardDetailsList="+rewardDetailsList
			+",maxTimeCardsPerUser="+maxTimeCardsPerUser
			+",watchAdTimeValue="+watchAdTimeValue
			+"}";
	}

}
