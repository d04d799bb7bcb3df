/*
 * Holds one seat: its id and state code, the Player sitting there, the seated balance, an fbuid
 * and a force-token amount. load reads the base fields through super.load, then rebuilds the
 * Player through ObjectFactory from the nested object's classID and JSON text. toJson writes the
 * player back with its own toJson, so the seat and its player round-trip together.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  TableSeat holds the seat state and the player sitting on it
*/
public class TableSeat extends BaseMessage {

	/** seat id */
	private int id;
	
	/** seat state */
	private int state;
	
	/** player  */
	private Player player;
	
	/** seat player balance */
	private long seatPlayerBalance;

	/** fb uid */
	private long fbuid;
	
	/** force token */
	private long forceToken;
	
	public TableSeat() {
		super(4194320, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.id = data.getInt("id");
		this.state = data.getInt("state");
		// The "player" object is looked up twice, once for its classID and once for its text. The
		// result is cast to Player, so a classID for another type throws ClassCastException.
		this.player = (Player)ObjectFactory.create(data.getJsonObject("player").getInt("classID"), data.getJsonObject("player").toString());
		this.seatPlayerBalance = data.getLong("seatPlayerBalance");
		this.fbuid = data.getLong("fbuid");
		// forceToken is a long here, while TableInfo keeps its forceToken as an int.
		this.forceToken = data.getLong("forceToken");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putInt("id", this.id);
		data.putInt("state", this.state);
		// Requires player to be set, because its toJson is called; a seat that was never loaded
		// has it null.
		data.put("player", this.player.toJson());
		data.putLong("seatPlayerBalance", this.seatPlayerBalance);
		data.putLong("fbuid", this.fbuid);
		data.putLong("forceToken", this.forceToken);
		return data;
	}

	public long getForceToken() {
		return forceToken;
	}

	public Player getPlayer() {
		return player;
	}

	public long getSeatPlayerBalance() {
		return seatPlayerBalance;
	}

	public int getState() {
		return state;
	}

	public int getId() {
		return id;
	}

	public String toString() {
		return "TableSeat{id=" + this.id + 
		",state=" + this.state + 
		",player=" + this.player + 
		",seatPlayerBalance=" + this.seatPlayerBalance + 
		",fbuid=" + this.fbuid + 
		",forceToken=" + this.forceToken + 
		"}";
	}
}
