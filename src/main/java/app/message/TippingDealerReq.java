/*
 * A request with no fields of its own. Both constructors pass the same constant and differ only in
 * whether the two ids are zero or given by the caller.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TippingDealerReq extends BaseMessage {



       public  TippingDealerReq()
  {
	   super(4194374,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		return obj;
	}
	@Override
	public String toString()
	{
		return "TippingDealerReq{"
			+"}";
	}
    public TippingDealerReq(long  userId,long  receiverId)
	{
		super(4194374,userId,receiverId);
	}

}
