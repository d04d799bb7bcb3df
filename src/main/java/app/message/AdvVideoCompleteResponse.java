/*
 * Holds four reply fields: a long bonus amount, a display flag and two ad counters. load reads
 * them from the JSON text after the base fields, and toJson writes them back under the same keys
 * in the same order. Only the amount and the two counters have getters, so addToDisplay leaves the
 * object only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdvVideoCompleteResponse extends BaseMessage {

    private long advBonusAmt;
    private boolean addToDisplay;
    private int videoAdsCount;
    private int maxVideoAdsCount;

       /**
        * Used to create an empty instance that load then fills. The ids are zero and every field
        * keeps its default until load runs.
        */
       public  AdvVideoCompleteResponse()
  {
	   super(2097308,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		// advBonusAmt is read with getLong and written with putLong, so amounts beyond int range
  		// survive a round trip.
  		advBonusAmt = obj.getLong("advBonusAmt");
  		addToDisplay = obj.getBoolean("addToDisplay");
  		videoAdsCount = obj.getInt("videoAdsCount");
  		maxVideoAdsCount = obj.getInt("maxVideoAdsCount");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putLong("advBonusAmt",advBonusAmt);
		obj.putBoolean("addToDisplay",addToDisplay);
		obj.putInt("videoAdsCount",videoAdsCount);
		obj.putInt("maxVideoAdsCount",maxVideoAdsCount);
		return obj;
	}
	public long getAdvBonusAmt() {
		return advBonusAmt;
	}
	public int getMaxVideoAdsCount() {
		return maxVideoAdsCount;
	}
	public int getVideoAdsCount() {
		return videoAdsCount;
	}
	@Override
	public String toString()
	{
		return "AdvVideoCompleteResponse{"
			+"advBonusAmt="+advBonusAmt
			+",addToDisplay="+addToDisplay
			+",videoAdsCount="+videoAdsCount
			+",maxVideoAdsCount="+maxVideoAdsCount
			+"}";
	}

}
