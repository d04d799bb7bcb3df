/*
 * Carries an fbUid, two int chip counts and a name that round-trip through JSON. load reads each
 * key after the base fields, and toJson writes the same keys back. There are no getters, so the
 * values leave the object only through toJson or toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BonusDetails extends BaseMessage {

    private long fbUid;
    private int chips;
    private int pchips;
    private String name;

       public  BonusDetails()
  {
	   super(2097191,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		fbUid = obj.getLong("fbUid");
  		chips = obj.getInt("chips");
  		pchips = obj.getInt("pchips");
  		name = obj.getString("name");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putLong("fbUid",fbUid);
		obj.putInt("chips",chips);
		obj.putInt("pchips",pchips);
		// name goes through the untyped put, while the numeric fields use the typed putters that
		// match the getters load uses.
		obj.put("name",name);
		return obj;
	}
	@Override
	public String toString()
	{
		return "BonusDetails{"
			+"fbUid="+fbUid
			+",chips="+chips
			+",pchips="+pchips
			+",name="+name
			+"}";
	}

}
