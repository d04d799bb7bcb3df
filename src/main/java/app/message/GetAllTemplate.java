/*
 * A request carrying one gameId. load and toJson read and write it under the same key, after the
 * base fields.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetAllTemplate extends BaseMessage {

    private int gameId;

       public  GetAllTemplate()
  {
	   super(3145731,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		gameId = obj.getInt("gameId");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("gameId",gameId);
		return obj;
	}
	@Override
	public String toString()
	{
		return "GetAllTemplate{"
			+"gameId="+gameId
			+"}";
	}
    /**
     * Builds an outgoing instance with both ids and the game id. It uses the same constant as the
     * no-arg constructor.
     */
    public GetAllTemplate(long  userId,long  receiverId,int gameId)
	{
		super(3145731,userId,receiverId);
		this.gameId=gameId;
	}

}
