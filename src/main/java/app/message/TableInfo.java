/*
 * Describes a game table's settings: player and buy-in limits, ante, card count, pot and chaal
 * limits, the private-table code and URL, jackpot, tournament and template ids, assorted feature
 * flags, a tipping amount and a showdown offer type. load lets the base class read its part, then
 * parses the same text once and reads every key in a fixed order. toJson writes the same keys in
 * that order onto the base object, and toString lists them again. Only the no-arg constructor
 * exists, so all values arrive through load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TableInfo extends BaseMessage {
	
	/** Max player */
	private int maxPlayer;
	
	/** Minimum buyin amount */
	private int minBuyin;
	
	/** Maximum buyin amount */
	private int maxBuyin;
	
	/** Table Id */
	private long tableId;
	
	/** Ante amount of the table */
	private int ante;

	/**  Number of cards */
	private int noOfCards;

	/** Game number */
	private int gameNo;

	/**  Pot limit */
	private int potLimit;

	/** Chaal limit */
	private int chaalLimit;

	/*** If the table is private, what is the code? */
	private long privateTableCode;
	
	/*** if private table then what is short url? */
	private String privateTableShortUrl;

	/*** Table is premium? */
	private boolean premium;
	
	/*** Table is jackpot table? */
	private boolean jackpotEnabled;
	
	/*** If jackpot table then what is the jackpot amount */
	private long jackpotValue;
	
	/*** If trn table then what is the tournament id */
	private long tournamentId;
	
	/*** Template table id */
	private int templateId;
	
	/*** Jackpot winning card type */
	private int jackpotWinningCardType;
	
	/*** Force token amount */
	private int forceToken;
	
	/*** Is the table variant */
	private boolean isVariant;
	
	/*** Does this table has custom chat */
	private boolean customChat;
	
	/*** Is CCD enabled on this table  */
	private boolean isCcdEnable;

	/*** Does this table has battle mode enable  */
	private boolean battleEnabled;
	
	/*** Is mega bonus enabled  */
	private boolean megaBonusEnabled;
	
	/*** Is variant outside flag */
	private boolean isVarOutSide;
	
	/*** Tipping dealer amount  */
	private long tippingDealerAmt;	
	/**
	 * The showdown offer type code, read and written under the key "showdownOfferType" and exposed
	 * through getShowdownOfferType.
	 */
	private int showdownOfferType;
	
	/**
	 * Creates TableInfo message instance
	 */
	public TableInfo() {
		super(4194317, 0, 0);
	}
	
	/**
	 * Here the String parameter is named data and the parsed object is named in, the reverse of
	 * the other messages. Each key read must match the one toJson writes.
	 */
	@Override
	public void load(String data) {
		super.load(data);
		
		final JsonObject in = new JsonObject(data);
		this.maxPlayer = in.getInt("maxPlayer");
		this.minBuyin = in.getInt("minBuyin");
		this.maxBuyin = in.getInt("maxBuyin");
		// The wire key is "tableID" with a capital D, while the field is tableId, and toJson and
		// toString use the same spelling.
		this.tableId = in.getLong("tableID");
		this.ante = in.getInt("ante");
		this.noOfCards = in.getInt("noOfCards");
		this.gameNo = in.getInt("gameNo");
		this.potLimit = in.getInt("potLimit");
		this.chaalLimit = in.getInt("chaalLimit");
		// The code is read as a long and the short URL as a string, and load does not check one
		// against the other.
		this.privateTableCode = in.getLong("privateTableCode");
		this.privateTableShortUrl = in.getString("privateTableShortUrl");
		// The key is "ispremium", all lower case, but the field is premium and the getter is
		// isPremium.
		this.premium = in.getBoolean("ispremium");
		this.jackpotEnabled = in.getBoolean("jackpotEnabled");
		// jackpotValue is read regardless of jackpotEnabled, and nothing here ties the value to
		// the flag.
		this.jackpotValue = in.getLong("jackpotValue");
		this.tournamentId = in.getLong("tournamentId");
		this.templateId = in.getInt("templateId");
		this.jackpotWinningCardType = in.getInt("jackpotWinningCardType");
		this.forceToken = in.getInt("forceToken");
		this.isVariant = in.getBoolean("isVariant");
		this.customChat = in.getBoolean("customChat");
		this.isCcdEnable = in.getBoolean("isCcdEnable");
		this.battleEnabled = in.getBoolean("battleEnabled");
		this.megaBonusEnabled = in.getBoolean("megaBonusEnabled");
		this.isVarOutSide = in.getBoolean("isVarOutSide");
		this.tippingDealerAmt = in.getLong("tippingDealerAmt");
		// This assignment omits this., which changes nothing because no local variable shares the
		// name.
		showdownOfferType = in.getInt("showdownOfferType");
	}
	
	@Override
	public JsonObject toJson() {
		// Keys are written in the same order load reads them, though load looks each one up by
		// name, so the order itself does not matter for reading back.
		final JsonObject out = super.toJson();
		
		out.putInt("maxPlayer", this.maxPlayer);
		out.putInt("minBuyin", this.minBuyin);
		out.putInt("maxBuyin", this.maxBuyin);
		out.putLong("tableID", this.tableId);
		out.putInt("ante", this.ante);
		out.putInt("noOfCards", this.noOfCards);
		out.putInt("gameNo", this.gameNo);
		out.putInt("potLimit", this.potLimit);
		out.putInt("chaalLimit", this.chaalLimit);
		out.putLong("privateTableCode", this.privateTableCode);
		out.put("privateTableShortUrl", this.privateTableShortUrl);
		out.putBoolean("ispremium", this.premium);
		out.putBoolean("jackpotEnabled", this.jackpotEnabled);
		out.putLong("jackpotValue", this.jackpotValue);
		out.putLong("tournamentId", this.tournamentId);
		out.putInt("templateId", this.templateId);
		out.putInt("jackpotWinningCardType", this.jackpotWinningCardType);
		out.putInt("forceToken", this.forceToken);
		out.putBoolean("isVariant", this.isVariant);
		out.putBoolean("customChat", this.customChat);
		out.putBoolean("isCcdEnable", this.isCcdEnable);
		out.putBoolean("battleEnabled", this.battleEnabled);
		out.putBoolean("megaBonusEnabled", this.megaBonusEnabled);
		out.putBoolean("isVarOutSide", this.isVarOutSide);
		out.putLong("tippingDealerAmt", this.tippingDealerAmt);
		
		// Mirrors the last read in load, again without this., which changes nothing here.
		out.putInt("showdownOfferType", showdownOfferType);
		return out;
	}

	public int getAnte() {
		return ante;
	}

	public int getChaalLimit() {
		return chaalLimit;
	}

	public int getForceToken() {
		return forceToken;
	}

	public long getJackpotValue() {
		return jackpotValue;
	}

	public int getJackpotWinningCardType() {
		return jackpotWinningCardType;
	}

	public int getPotLimit() {
		return potLimit;
	}

	public long getPrivateTableCode() {
		return privateTableCode;
	}
	
	public String getPrivateTableShortUrl() {
		return privateTableShortUrl;
	}

	public long getTableId() {
		return tableId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public long getTippingDealerAmt() {
		return tippingDealerAmt;
	}

	public long getTournamentId() {
		return tournamentId;
	}

	public boolean isBattleEnabled() {
		return battleEnabled;
	}

	public boolean isCustomChat() {
		return customChat;
	}

	public int getShowdownOfferType() {
		return showdownOfferType;
	}

	public String toString() {
		// The labels reuse the wire keys, such as "tableID" and "ispremium", rather than the field
		// names, so log output matches the JSON.
		final StringBuilder out = new StringBuilder();
		
		out.append("TableInfo{maxPlayer=");
		out.append(maxPlayer);
		out.append(",minBuyin=");
		out.append(minBuyin);
		out.append(",maxBuyin=");
		out.append(maxBuyin);
		out.append(",tableID=");
		out.append(tableId);
		out.append(",ante=");
		out.append(ante);
		out.append(",noOfCards=");
		out.append(noOfCards);
		out.append(",gameNo=");
		out.append(gameNo);
		out.append(",potLimit=");
		out.append(potLimit);
		out.append(",chaalLimit=");
		out.append(chaalLimit);
		out.append(",privateTableCode=");
		out.append(privateTableCode);
		out.append(",privateTableShortUrl=");
		out.append(privateTableShortUrl);
		out.append(",ispremium=");
		out.append(premium);
		out.append(",jackpotEnabled=");
		out.append(jackpotEnabled);
		out.append(",jackpotValue=");
		out.append(jackpotValue);
		out.append(",tournamentId=");
		out.append(tournamentId);
		out.append(",templateId=");
		out.append(templateId);
		out.append(",jackpotWinningCardType=");
		out.append(jackpotWinningCardType);
		out.append(",forceToken=");
		out.append(forceToken);
		out.append(",isVariant=");
		out.append(isVariant);
		out.append(",customChat=");
		out.append(customChat);
		out.append(",isCcdEnable=");
		out.append(isCcdEnable);
		out.append(",battleEnabled=");
		out.append(battleEnabled);
		out.append(",megaBonusEnabled=");
		out.append(megaBonusEnabled);
		out.append(",isVarOutSide=");
		out.append(isVarOutSide);
		out.append(",tippingDealerAmt=");
		out.append(tippingDealerAmt);
		out.append(",showdownOfferType=").append(showdownOfferType);
		out.append("}");
		
		return out.toString();
	}

	public boolean isCcdEnable() {
		return isCcdEnable;
	}

	public boolean isVarOutSide() {
		return isVarOutSide;
	}

	public boolean isVariant() {
		return isVariant;
	}

	public boolean isPremium() {
		return premium;
	}

	public boolean isJackpotEnabled() {
		return jackpotEnabled;
	}
}
