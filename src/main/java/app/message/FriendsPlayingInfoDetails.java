/*
 * Describes a friend who is playing: name, title, level, games played, balance and power chips.
 * load defers to super.load for the base fields, parses the same text again and reads six keys.
 * toJson writes those keys onto the base object in the same order. Only the no-arg constructor
 * exists, so instances are filled through load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Details about a friend who is playing.
*/
public class FriendsPlayingInfoDetails extends BaseMessage {

	/** player's name */
	private String name;
	
	
	/** player's title */
	private String title;
	
	/** player's level */
	private int level;
	
	/** game played */
	private int noOfGamePlayed;
	
	/** player's balance */
	private long balance;
	
	/** player's power chips */
	private long powerChips;
	
	@Override
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.name = data.getString("name");
		this.title = data.getString("title");
		this.level = data.getInt("level");
		this.noOfGamePlayed = data.getInt("noOfGamePlayed");
		// Balance and power chips are read as longs, while level and games played are ints, so
		// changing a type here must be matched in toJson.
		this.balance = data.getLong("balance");
		this.powerChips = data.getLong("powerChips");
	}
	
	public JsonObject toJson() {
		final JsonObject out = super.toJson();
		out.put("name", this.name);
		out.put("title", this.title);
		out.putInt("level", this.level);
		out.putInt("noOfGamePlayed", this.noOfGamePlayed);
		out.putLong("balance", this.balance);
		out.putLong("powerChips", this.powerChips);
		return out;
	}

	public String toString() {
		return "FriendsPlayingInfoDetails{name=" + this.name + 
		",title=" + this.title + 
		",level=" + this.level + 
		",noOfGamePlayed=" + this.noOfGamePlayed + 
		",balance=" + this.balance + 
		",powerChips=" + this.powerChips + 
		"}";
	}
	
	public FriendsPlayingInfoDetails() {
		super(2097176, 0, 0);
	}
}
