/*
 * Holds a multiple-rebuy button's data: the player's chip balance, the entry fee, the rebuy amount
 * in regular chips and a chip type code. load reads the base fields through super.load, then reads
 * these four keys from a second parse. toJson writes them back under the same keys. Only the
 * no-arg constructor exists, so the values come from load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Multiple rebuy button details
*/
public class MultipleRebuyButton extends BaseMessage {

	/** player chip balance */
	private long chipBal;
	
	/** entry fees */
	private int entryFee;
	
	/** rebuy in reg chips */
	private long rebuyInRegChips;
	
	/** rebuy chip type */
	private int rebuyChipType;
	
	public MultipleRebuyButton() {
		super(7340057, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.chipBal = data.getLong("chipBal");
		// entryFee and rebuyChipType are ints while chipBal and rebuyInRegChips are longs, so load
		// and toJson must use matching getters and put methods.
		this.entryFee = data.getInt("entryFee");
		this.rebuyInRegChips = data.getLong("rebuyInRegChips");
		this.rebuyChipType = data.getInt("rebuyChipType");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("chipBal", this.chipBal);
		data.putInt("entryFee", this.entryFee);
		data.putLong("rebuyInRegChips", this.rebuyInRegChips);
		data.putInt("rebuyChipType", this.rebuyChipType);
		return data;
	}

	public long getChipBal() {
		return chipBal;
	}

	public int getEntryFee() {
		return entryFee;
	}

	public int getRebuyChipType() {
		return rebuyChipType;
	}

	public long getRebuyInRegChips() {
		return rebuyInRegChips;
	}

	public String toString() {
		return "MultipleRebuyButton{chipBal=" + this.chipBal + 
		",entryFee=" + this.entryFee + 
		",rebuyInRegChips=" + this.rebuyInRegChips + 
		",rebuyChipType=" + this.rebuyChipType + 
		"}";
	}
}
