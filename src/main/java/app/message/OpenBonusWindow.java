/*
 * A message with no payload of its own. load and toJson only delegate to BaseMessage, so an
 * instance carries only the base fields and the fixed constant passed here.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class OpenBonusWindow extends BaseMessage {



       public  OpenBonusWindow()
  {
	   super(2097171,0,0);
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
		return "OpenBonousWindow{"
			+"}";
	}

}
