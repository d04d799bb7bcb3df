/*
 * Holds two tournament collections plus an int pollInterval. load reads the base fields, decodes
 * each list from its key and then reads the interval. toJson writes the three keys back in the
 * same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

/**
 * Both lists travel as JSON objects, not arrays. load decodes them with MessageListCodec and
 * toJson writes them back with encode, so the two sides must stay paired.
 */
public class TournamentList extends BaseMessage{

	public TournamentList() {
		super(7340035, 0L, 0L);
	}

	private List tournamentDetList;
	private List playerTournaments;
	private int pollInterval;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.tournamentDetList = new MessageListCodec().decode(obj.getJsonObject("tournamentDetList"));
		this.playerTournaments = new MessageListCodec().decode(obj.getJsonObject("playerTournaments"));
		this.pollInterval = obj.getInt("pollInterval");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("tournamentDetList",new MessageListCodec().encode(this.tournamentDetList));
		obj.put("playerTournaments",new MessageListCodec().encode(this.playerTournaments));
		obj.put("pollInterval",this.pollInterval);
		return obj;
	}

	public List getPlayerTournaments(){
		return playerTournaments;
	}
	/**
	 * Returns the interval exactly as sent; this class applies no unit or range to it.
	 */
	public int getPollInterval(){
		return pollInterval;
	}
	/**
	 * Returns the decoded list directly rather than a copy, so changes made by a caller show up in
	 * the next toJson.
	 */
	public List getTournamentDetList(){
		return tournamentDetList;
	}

	@Override
	public String toString(){
        return "TournamentList{tournamentDetList="+tournamentDetList+",playerTournaments="+playerTournaments+",pollInterval="+pollInterval+"}";
	}
	                                                             
}
