/*
 * Carries six coupon fields: two long chip values, the code, a message text, a status and an
 * expiry day count. load fills them from the JSON text after the base fields, and toJson writes
 * the same six keys in the same order. Getters cover chips, the code, expiry days and the message.
 * updatedChips and status appear only in toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CouponCreationRes extends BaseMessage {

    /**
     * chips and updatedChips are separate longs, each with its own key, so one can change without
     * the other.
     */
    private long chips;
    private long updatedChips;
    private String couponCode;
    private String messageContent;
    private int status;
    private int expiryDays;

       /**
        * This is the only constructor, so every field is set only through load.
        */
       public  CouponCreationRes()
  {
	   super(20971522,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		chips = obj.getLong("chips");
  		updatedChips = obj.getLong("updatedChips");
  		couponCode = obj.getString("couponCode");
  		messageContent = obj.getString("messageContent");
  		status = obj.getInt("status");
  		expiryDays = obj.getInt("expiryDays");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putLong("chips",chips);
		obj.putLong("updatedChips",updatedChips);
		obj.put("couponCode",couponCode);
		obj.put("messageContent",messageContent);
		obj.putInt("status",status);
		obj.putInt("expiryDays",expiryDays);
		return obj;
	}
	public long getChips() {
		return chips;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public int getExpiryDays() {
		return expiryDays;
	}
	public String getMessageContent() {
		return messageContent;
	}
	@Override
	public String toString()
	{
		return "CouponCreationRes{"
			+"chips="+chips
			+",updatedChips="+updatedChips
			+",couponCode="+couponCode
			+",messageContent="+messageContent
			+",status="+status
			+",expiryDays="+expiryDays
			+"}";
	}

}
