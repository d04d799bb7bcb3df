/*
 * A tournament rebuy message holding a tournament id, chip balance, entry fee, chip type code and
 * a list of multiple-rebuy entries. load reads the base fields through super.load, then the
 * scalars, and finally the list through MessageListCodec. toJson writes the same keys and encodes
 * the list back under "multipleRebuyList".
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class TrnRebuy extends BaseMessage {
	private long tournamentId;
	private long chipBal;
	private int entryFee;
	private int rebuyChipType;
	/**
	 * A raw List, null until load runs; its element type is whatever MessageListCodec.decode
	 * returns.
	 */
	private List multipleRebuyList;
	
	public TrnRebuy() {
		super(7340052, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.tournamentId = data.getLong("tournamentId");
		this.chipBal = data.getLong("chipBal");
		this.entryFee = data.getInt("entryFee");
		this.rebuyChipType = data.getInt("rebuyChipType");
		// The list is read with getJsonObject, so it travels as a JSON object that the codec turns
		// into a List, and a new codec is made on each call.
		this.multipleRebuyList = new MessageListCodec().decode(data.getJsonObject("multipleRebuyList"));
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("tournamentId", this.tournamentId);
		data.putLong("chipBal", this.chipBal);
		data.putInt("entryFee", this.entryFee);
		data.putInt("rebuyChipType", this.rebuyChipType);
		data.put("multipleRebuyList", new MessageListCodec().encode(this.multipleRebuyList));
		
		return data;
	}

	public List getMultipleRebuyList() {
		return multipleRebuyList;
	}

	public int getRebuyChipType() {
		return rebuyChipType;
	}

	public String toString() {
		return "TrnRebuy{tournamentId=" + this.tournamentId + 
		",chipBal=" + this.chipBal + 
		",entryFee=" + this.entryFee + 
		",rebuyChipType=" + this.rebuyChipType + 
		",multipleRebuyList=" + this.multipleRebuyList + 
		"}";
	}
}
