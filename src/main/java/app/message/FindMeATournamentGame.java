/*
 * Asks for a tournament game with three values: a long tournament id, an int game id and an int
 * entry fee chip type. load reads them after the base fields and toJson adds them under matching
 * keys, so a message written with toJson can be read back with load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FindMeATournamentGame extends BaseMessage{

	public FindMeATournamentGame() {
		super(7340033, 0L, 0L);
	}

	private long tournamentId;
	private int gameId;
	private int entryFeeChipType;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		// tournamentId is read with getLong and gameId with getInt, matching the field types.
		// Changing one type means changing both load and toJson.
		this.tournamentId = obj.getLong("tournamentId");
		this.gameId = obj.getInt("gameId");
		this.entryFeeChipType = obj.getInt("entryFeeChipType");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("tournamentId",this.tournamentId);
		obj.put("gameId",this.gameId);
		obj.put("entryFeeChipType",this.entryFeeChipType);
		return obj;
	}

	@Override
	public String toString(){
        return "FindMeATournamentGame{tournamentId="+tournamentId+",gameId="+gameId+",entryFeeChipType="+entryFeeChipType+"}";
	}

    public FindMeATournamentGame(long receiverId, long senderId, long tournamentId, int gameId, int entryFeeChipType) {
		super(7340033,receiverId,senderId);
		this.tournamentId=tournamentId;
		this.gameId=gameId;
		this.entryFeeChipType=entryFeeChipType;
	}
	                                                             
}
