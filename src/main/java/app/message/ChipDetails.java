/*
 * Holds a game id, a chip type and a long chip count, read from JSON and written back under
 * matching keys after the base fields. cType and chips have setters, so a loaded instance can be
 * changed and then serialized again. gameId is set only by load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ChipDetails extends BaseMessage {

    private int gameId;
    private int cType;
    /**
     * Kept as a long on both paths (getLong and putLong), so large counts are not cut down to int.
     */
    private long chips;

       public  ChipDetails()
  {
	   super(2097342,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		gameId = obj.getInt("gameId");
  		cType = obj.getInt("cType");
  		chips = obj.getLong("chips");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("gameId",gameId);
		obj.putInt("cType",cType);
		obj.putLong("chips",chips);
		return obj;
	}
    
	public int getCType() {
		return cType;
	}
    
	public long getChips() {
		return chips;
	}
	
	public void setCType(int cType) {
		this.cType = cType;
	}
	
	public void setChips(long chips) {
		this.chips = chips;
	}
	@Override
	public String toString()
	{
		return "ChipDetails{"
			+"gameId="+gameId
			+",cType="+cType
			+",chips="+chips
			+"}";
	}

}
