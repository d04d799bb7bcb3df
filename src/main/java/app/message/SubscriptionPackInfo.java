/*
 * Holds ten fields for one subscription pack: ids, pack type, chip rate and amounts, expiry days,
 * price, a purchased flag and loyalty points. load reads them after the base fields, and toJson
 * writes the same keys in the same order. Getters cover eight of the ten; spid and rateOfChips
 * leave the object only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SubscriptionPackInfo extends BaseMessage {

    private int spid;
    private int packType;
    private int rateOfChips;
    /**
     * totalChips and chipsPerDay are longs, while expiryInDays and subscriptionAmt are ints; each
     * is read and written with its matching typed call.
     */
    private long totalChips;
    private long chipsPerDay;
    private int expiryInDays;
    private int subscriptionAmt;
    private int skusid;
    /**
     * Exposed through isPurchased(), not a get-prefixed getter.
     */
    private boolean isPurchased;
    private int loyaltyPoints;

       public  SubscriptionPackInfo()
  {
	   super(2097383,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		spid = obj.getInt("spid");
  		packType = obj.getInt("packType");
  		rateOfChips = obj.getInt("rateOfChips");
  		totalChips = obj.getLong("totalChips");
  		chipsPerDay = obj.getLong("chipsPerDay");
  		expiryInDays = obj.getInt("expiryInDays");
  		subscriptionAmt = obj.getInt("subscriptionAmt");
  		skusid = obj.getInt("skusid");
  		isPurchased = obj.getBoolean("isPurchased");
  		// loyaltyPoints is read from the key "loyalityPoints". toJson and toString use that same
  		// key, so a rename must change all three together.
  		loyaltyPoints = obj.getInt("loyalityPoints");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("spid",spid);
		obj.putInt("packType",packType);
		obj.putInt("rateOfChips",rateOfChips);
		obj.putLong("totalChips",totalChips);
		obj.putLong("chipsPerDay",chipsPerDay);
		obj.putInt("expiryInDays",expiryInDays);
		obj.putInt("subscriptionAmt",subscriptionAmt);
		obj.putInt("skusid",skusid);
		obj.putBoolean("isPurchased",isPurchased);
		obj.putInt("loyalityPoints",loyaltyPoints);
		return obj;
	}
	public long getChipsPerDay() {
		return chipsPerDay;
	}
	public int getExpiryInDays() {
		return expiryInDays;
	}
	public int getLoyaltyPoints() {
		return loyaltyPoints;
	}
	public int getPackType() {
		return packType;
	}
	public int getSkusid() {
		return skusid;
	}
	public int getSubscriptionAmt() {
		return subscriptionAmt;
	}
	public long getTotalChips() {
		return totalChips;
	}
	public boolean isPurchased() {
		return isPurchased;
	}
	@Override
	public String toString()
	{
		return "SubscriptionPackInfo{"
			+"spid="+spid
			+",packType="+packType
			+",rateOfChips="+rateOfChips
			+",totalChips="+totalChips
			+",chipsPerDay="+chipsPerDay
			+",expiryInDays="+expiryInDays
			+",subscriptionAmt="+subscriptionAmt
			+",skusid="+skusid
			+",isPurchased="+isPurchased
			+",loyalityPoints="+loyaltyPoints
			+"}";
	}

}
