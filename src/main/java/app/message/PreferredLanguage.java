/*
 * Holds the user's preferred language as an id, a name and a gid. The wire keys are "id" and
 * "name", shorter than the field names, and load, toJson and toString all use them. The five-arg
 * constructor sets sender, receiver and all three values, while the no-arg constructor leaves them
 * for load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Details about the user preferred language.  
*/
public class PreferredLanguage extends BaseMessage {

	/** languageID. */
	private int languageId;
	
	/** language name. */
	private String languageName;
	
	/** gid */
	private int gid;
	
	public PreferredLanguage() {
		super(2097220, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.languageId = data.getInt("id");
		this.languageName = data.getString("name");
		this.gid = data.getInt("gid");
	}
	
	public JsonObject toJson() {
		final JsonObject out = super.toJson();
		out.putInt("id", this.languageId);
		out.put("name", this.languageName);
		out.putInt("gid", this.gid);
		
		return out;
	}

	public String toString() {
		return "PreferredLanguage{id=" + this.languageId + 
		",name=" + this.languageName + 
		",gid=" + this.gid + 
		"}";
	}

	public PreferredLanguage (long sender, long receiver, int languageId, String languageName, int gid) {
		super(2097220, sender, receiver);
		
		this.languageId = languageId;
		this.languageName = languageName;
		this.gid = gid;
	}
}
