/*
 * Holds an int type and value pair that round-trips under matching keys after the base fields.
 * With no getters or setters, the pair can be reached only through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerEligibilityDetails extends BaseMessage {

    private int type;
    private int value;

       public  PlayerEligibilityDetails()
  {
	   super(2097217,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		type = obj.getInt("type");
  		value = obj.getInt("value");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("type",type);
		obj.putInt("value",value);
		return obj;
	}
	@Override
	public String toString()
	{
		return "PlayerEligibilityDetails{"
			+"type="+type
			+",value="+value
			+"}";
	}

}
