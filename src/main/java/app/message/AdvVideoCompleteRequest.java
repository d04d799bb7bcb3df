/*
 * Carries a single gameId on top of BaseMessage. load parses the base fields and then reads gameId
 * from the same JSON text, and toJson writes it back under the same key, so the two stay mirror
 * images.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdvVideoCompleteRequest extends BaseMessage {

    private int gameId;

       public  AdvVideoCompleteRequest()
  {
	   super(2097307,0,0);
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
		return "AdvVideoCompleteRequest{"
			+"gameId="+gameId
			+"}";
	}
    /**
     * Builds an instance ready to send, with both ids and the game set; it passes the same fixed
     * constant as the no-arg constructor.
     */
    public AdvVideoCompleteRequest(long  userId,long  receiverId,int gameId)
	{
		super(2097307,userId,receiverId);
		this.gameId=gameId;
	}

}
