/*
 * Reports an ad view: the provider name, ad length, watched length and a gid. load reads the base
 * fields through super.load and then these four keys, and toJson writes them back under the same
 * keys. No check compares watchLength with adLength here.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class WatchAdStatus extends BaseMessage {
	private String providerName;
	private long adLength;
	private long watchLength;
	private int gid;
	
	public WatchAdStatus() {
		super(2097265, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.providerName = data.getString("providerName");
		this.adLength = data.getLong("adLength");
		this.watchLength = data.getLong("watchLength");
		this.gid = data.getInt("gid");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.put("providerName", this.providerName);
		data.putLong("adLength", this.adLength);
		data.putLong("watchLength", this.watchLength);
		data.putInt("gid", this.gid);
		return data;
	}

	public String toString() {
		return "WatchAdStatus{providerName=" + this.providerName + 
		",adLength=" + this.adLength + 
		",watchLength=" + this.watchLength + 
		",gid=" + this.gid + 
		"}";
	}
}
