/*
 * A request with no fields of its own, so its JSON is just what BaseMessage.toJson produces. Only
 * the two-id constructor is declared, so Java supplies no no-arg constructor for an instance that
 * load would fill.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GiftHistoryReq extends BaseMessage {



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
		return "GiftHistoryReq{"
			+"}";
	}
    public GiftHistoryReq(long  userId,long  receiverId)
	{
		super(2097355,userId,receiverId);
	}

}
