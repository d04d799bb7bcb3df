/*
 * Holds seven store section names, each a string under its own wire key. load reads the base
 * fields through super.load, then reads each key from a second parse, and toJson writes the same
 * keys onto the base object. The wire keys use mixed casing, such as "MainStorefrontHAMMERS_COMBO"
 * and "LOBBYSPECIALCHIPS", that differs from the field names. load, toJson and toString must spell
 * each key the same way.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 *  Holds the store section names
*/
public class SRNameValue extends BaseMessage {

	/** MainStorefrontSpecial name.*/
	private String mainStorefrontSpecial;
	
	/** Tablespecial name.*/
	private String tableSpecial;
	
	/** main_storefront_hammers_combo name.*/
	private String mainStorefrontHammersCombo;
	
	/** MainStorefrontCHIPS name.*/
	private String mainStorefrontChips;
	
	/**Lobby special chip name. */
	private String lobbySpecialChips;
	
	/** ChipBank name*/
	private String chipsBank;
	
	/** Lobby special name*/
	private String lobbySpecial;
	
	/**
	 *Creates SRNameValue instance
	 */
	public SRNameValue() {
		super(2097371, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		// Keys are case-sensitive: mainStorefrontSpecial maps to "MainStorefrontSpecial" and
		// tableSpecial to "TableSpecial", each starting with a capital letter.
		this.mainStorefrontSpecial = data.getString("MainStorefrontSpecial");
		this.tableSpecial = data.getString("TableSpecial");
		// This key mixes casing and an underscore. Renaming the field leaves it unchanged, but
		// editing the string here alone would break round trips with toJson.
		this.mainStorefrontHammersCombo = data.getString("MainStorefrontHAMMERS_COMBO");
		this.mainStorefrontChips = data.getString("MainStorefrontCHIPS");
		// This key is all upper case, unlike the camel-case field lobbySpecialChips, and toJson
		// and toString repeat it exactly.
		this.lobbySpecialChips = data.getString("LOBBYSPECIALCHIPS");
		// The field is chipsBank and the key is "ChipsBank", and getChipsBank returns the value
		// read here.
		this.chipsBank = data.getString("ChipsBank");
		this.lobbySpecial = data.getString("LobbySpecial");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.put("MainStorefrontSpecial", this.mainStorefrontSpecial);
		data.put("TableSpecial", this.tableSpecial);
		data.put("MainStorefrontHAMMERS_COMBO", this.mainStorefrontHammersCombo);
		data.put("MainStorefrontCHIPS", this.mainStorefrontChips);
		data.put("LOBBYSPECIALCHIPS", this.lobbySpecialChips);
		data.put("ChipsBank", this.chipsBank);
		data.put("LobbySpecial", this.lobbySpecial);
		return data;
	}

	public String getChipsBank() {
		return chipsBank;
	}

	public String getLobbySpecial() {
		return lobbySpecial;
	}

	public String getMainStorefrontChips() {
		return mainStorefrontChips;
	}

	public String getMainStorefrontHammersCombo() {
		return mainStorefrontHammersCombo;
	}

	public String getMainStorefrontSpecial() {
		return mainStorefrontSpecial;
	}

	public String getTableSpecial() {
		return tableSpecial;
	}

	public String toString() {
		return "SRNameValue{MainStorefrontSpecial=" + this.mainStorefrontSpecial + 
		",TableSpecial=" + this.tableSpecial + 
		",MainStorefrontHAMMERS_COMBO=" + this.mainStorefrontHammersCombo + 
		",MainStorefrontCHIPS=" + this.mainStorefrontChips + 
		",LOBBYSPECIALCHIPS=" + this.lobbySpecialChips + 
		",ChipsBank=" + this.chipsBank + 
		",LobbySpecial=" + this.lobbySpecial + 
		"}";
	}
}
