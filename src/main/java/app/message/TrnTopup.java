/*
 * A tournament top-up message carrying a chip value, a fee type code and a fee. load reads the
 * base fields through super.load and then these three keys. toJson writes them back with matching
 * long and int types, so a round trip keeps each value.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TrnTopup extends BaseMessage {
	private long chipValue;
	private int feeType;
	private long fee;
	
	public TrnTopup() {
		super(7340059, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.chipValue = data.getLong("chipValue");
		this.feeType = data.getInt("feeType");
		this.fee = data.getLong("fee");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("chipValue", this.chipValue);
		data.putInt("feeType", this.feeType);
		data.putLong("fee", this.fee);
		return data;
	}

	public long getChipValue() {
		return chipValue;
	}

	public long getFee() {
		return fee;
	}

	public int getFeeType() {
		return feeType;
	}

	public String toString() {
		return "TrnTopup{chipValue=" + this.chipValue + 
		",feeType=" + this.feeType + 
		",fee=" + this.fee + 
		"}";
	}
}
