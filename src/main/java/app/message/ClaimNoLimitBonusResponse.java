/*
 * Reports a bonus claim with three int values and several on/off flags. load copies each key after
 * the base fields, toJson writes the same seven keys back, and the getters give read access. Only
 * the no-argument constructor exists, so all values stay zero or false until load runs.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ClaimNoLimitBonusResponse extends BaseMessage{

	public ClaimNoLimitBonusResponse() {
		super(2097280, 0L, 0L);
	}

	private int gcount;
	private int chips;
	/**
	 * The JSON key is the lowercase chipstype while the getter is getChipsType; the key string,
	 * not the getter name, is what load and toJson must match.
	 */
	private int chipstype;
	private boolean nolimitBonusEnabled;
	/**
	 * It is loaded and written like the other flags but has no getter, so outside code sees it
	 * only through toJson or toString.
	 */
	private boolean nolimitPremiumtableBonusEnabled;
	private boolean showpopup;
	private boolean bonusEnable;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.gcount = obj.getInt("gcount");
		this.chips = obj.getInt("chips");
		this.chipstype = obj.getInt("chipstype");
		this.nolimitBonusEnabled = obj.getBoolean("nolimitBonusEnabled");
		this.nolimitPremiumtableBonusEnabled = obj.getBoolean("nolimitPremiumtableBonusEnabled");
		this.showpopup = obj.getBoolean("showpopup");
		this.bonusEnable = obj.getBoolean("bonusEnable");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("gcount",this.gcount);
		obj.put("chips",this.chips);
		obj.put("chipstype",this.chipstype);
		obj.put("nolimitBonusEnabled",this.nolimitBonusEnabled);
		obj.put("nolimitPremiumtableBonusEnabled",this.nolimitPremiumtableBonusEnabled);
		obj.put("showpopup",this.showpopup);
		obj.put("bonusEnable",this.bonusEnable);
		return obj;
	}

	public int getChips(){
		return chips;
	}
	public int getChipsType(){
		return chipstype;
	}
	public int getGcount(){
		return gcount;
	}
	public boolean isBonusEnable(){
		return bonusEnable;
	}
	public boolean isNolimitBonusEnabled(){
		return nolimitBonusEnabled;
	}
	public boolean isShowpopup(){
		return showpopup;
	}

	@Override
	public String toString(){
        return "ClaimNoLimitBonusResponse{gcount="+gcount+",chips="+chips+",chipstype="+chipstype+",nolimitBonusEnabled="+nolimitBonusEnabled+",nolimitPremiumtableBonusEnabled="+nolimitPremiumtableBonusEnabled+",showpopup="+showpopup+",bonusEnable="+bonusEnable+"}";
	}

}
