/*
 * Holds a challenge notification's expiry, image URL, header and description. load reads the base
 * part through super.load, then reads the four keys from a second parse of the same text. toJson
 * writes the same four keys onto the base object, so a round trip keeps every value.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ChallengeNotifDetails extends BaseMessage {
	private long notifExpiry;
	private String imageUrl;
	private String header;
	private String desc;
	
	public ChallengeNotifDetails() {
		super(13631497, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		// The expiry is kept as a raw long, and no unit or time check is applied here.
		this.notifExpiry = data.getLong("notifExpiry");
		this.imageUrl = data.getString("imageUrl");
		this.header = data.getString("header");
		this.desc = data.getString("desc");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putLong("notifExpiry", this.notifExpiry);
		data.put("imageUrl", this.imageUrl);
		data.put("header", this.header);
		data.put("desc", this.desc);
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public String getHeader() {
		return header;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public long getNotifExpiry() {
		return notifExpiry;
	}

	public String toString() {
		return "ChallengeNotifDetails{notifExpiry=" + this.notifExpiry + 
		",imageUrl=" + this.imageUrl + 
		",header=" + this.header + 
		",desc=" + this.desc + 
		"}";
	}
}
