/*
 * Carries a chip type, a chip amount, a promo code, a status and a powerChip value. load reads
 * them after the base fields, and toJson writes them back under the same keys. No getters exist,
 * so the values leave the object only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PromoChipsResponse extends BaseMessage {

    private int chipType;
    /**
     * chipAmt is an int, read with getInt and written with putInt, so values beyond int range
     * cannot be carried here.
     */
    private int chipAmt;
    private String promoCode;
    private int status;
    private int powerChip;

       public  PromoChipsResponse()
  {
	   super(2097173,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		chipType = obj.getInt("chipType");
  		chipAmt = obj.getInt("chipAmt");
  		promoCode = obj.getString("promoCode");
  		status = obj.getInt("status");
  		powerChip = obj.getInt("powerChip");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("chipType",chipType);
		obj.putInt("chipAmt",chipAmt);
		obj.put("promoCode",promoCode);
		obj.putInt("status",status);
		obj.putInt("powerChip",powerChip);
		return obj;
	}
	@Override
	public String toString()
	{
		return "PromoChipsResponse{"
			+"chipType="+chipType
			+",chipAmt="+chipAmt
			+",promoCode="+promoCode
			+",status="+status
			+",powerChip="+powerChip
			+"}";
	}

}
