/*
 * Holds a game id, a club id and a milestone count, read from JSON and written back under matching
 * keys after the base fields. Getters cover clubId and milestones; gid leaves the object only
 * through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class LoyaltyMilestones extends BaseMessage {

    private int gid;
    private int clubId;
    private int milestones;

       public  LoyaltyMilestones()
  {
	   super(2097328,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		gid = obj.getInt("gid");
  		clubId = obj.getInt("clubId");
  		milestones = obj.getInt("milestones");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.putInt("gid",gid);
		obj.putInt("clubId",clubId);
		obj.putInt("milestones",milestones);
		return obj;
	}
	public int getClubId() {
		return clubId;
	}
	public int getMilestones() {
		return milestones;
	}
	@Override
	public String toString()
	{
		return "LoyaltyMilestones{"
			+"gid="+gid
			+",clubId="+clubId
			+",milestones="+milestones
			+"}";
	}

}
