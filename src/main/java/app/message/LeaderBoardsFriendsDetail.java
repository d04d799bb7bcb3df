/*
 * Describes one friend row: a long fbuid, a name, a long chip balance and an int count of games
 * played. load and toJson move all four between the fields and JSON under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LeaderBoardsFriendsDetail extends BaseMessage{

	public LeaderBoardsFriendsDetail() {
		super(2097249, 0L, 0L);
	}

	private long fbuid;
	private String name;
	private long chipsBal;
	/**
	 * It is loaded and written but has no getter, so callers see it only in toJson and toString
	 * output.
	 */
	private int noOfGamePlayed;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.fbuid = obj.getLong("fbuid");
		this.name = obj.getString("name");
		this.chipsBal = obj.getLong("chipsBal");
		this.noOfGamePlayed = obj.getInt("noOfGamePlayed");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("fbuid",this.fbuid);
		obj.put("name",this.name);
		obj.put("chipsBal",this.chipsBal);
		obj.put("noOfGamePlayed",this.noOfGamePlayed);
		return obj;
	}

	public long getChipsBal(){
		return chipsBal;
	}
	public long getFbuid(){
		return fbuid;
	}
	public String getName(){
		return name;
	}

	@Override
	public String toString(){
        return "LeaderBoardsFriendsDetail{fbuid="+fbuid+",name="+name+",chipsBal="+chipsBal+",noOfGamePlayed="+noOfGamePlayed+"}";
	}

}
