/*
 * A request carrying a double chipsWon, an isFree flag and a game id. load reads them after the
 * base fields, and toJson writes them under the same keys. The full constructor builds an outgoing
 * instance with the same constant as the no-arg one.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ScratchCompleteRequest extends BaseMessage {

    /**
     * A double, read with getDouble and written with putDouble, so a fractional value such as 12.5
     * survives a round trip.
     */
    private double chipsWon;
    private boolean isFree;
    private int gameId;

       public  ScratchCompleteRequest()
  {
	   super(2097407,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		chipsWon = obj.getDouble("chipsWon");
  		isFree = obj.getBoolean("isFree");
  		gameId = obj.getInt("gameId");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putDouble("chipsWon",chipsWon);
		obj.putBoolean("isFree",isFree);
		obj.putInt("gameId",gameId);
		return obj;
	}
	@Override
	public String toString()
	{
		return "ScratchCompleteRequest{"
			+"chipsWon="+chipsWon
			+",isFree="+isFree
			+",gameId="+gameId
			+"}";
	}
    public ScratchCompleteRequest(long  userId,long  receiverId,double chipsWon,boolean isFree,int gameId)
	{
		super(2097407,userId,receiverId);
		this.chipsWon=chipsWon;
		this.isFree=isFree;
		this.gameId=gameId;
	}

}
