/*
 * Carries settings for a mini game button: an enable flag, an int button type, an int threshold,
 * an ftue flag and four image-name strings. load reads each key after the base fields, toJson
 * writes them back in the same order, and getters expose most of them. Only the no-argument
 * constructor exists, so the values come from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniGamePlayEnabledRes extends BaseMessage{

	public MiniGamePlayEnabledRes() {
		super(26214406, 0L, 0L);
	}

	private boolean isMiniGameButtonEnable;
	private int buttonType;
	/**
	 * load and toJson both use the exact key string nujSelectThreashold. The field has no getter,
	 * so it leaves only through toJson and toString.
	 */
	private int nujSelectThreashold;
	private String nujSelectMessageImageName;
	private String playerWonAmountImageName;
	private boolean ftue;
	private String ftueMessageImageName;
	private String helpImageName;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.isMiniGameButtonEnable = obj.getBoolean("isMiniGameButtonEnable");
		this.buttonType = obj.getInt("buttonType");
		this.nujSelectThreashold = obj.getInt("nujSelectThreashold");
		this.nujSelectMessageImageName = obj.getString("nujSelectMessageImageName");
		this.playerWonAmountImageName = obj.getString("playerWonAmountImageName");
		this.ftue = obj.getBoolean("ftue");
		this.ftueMessageImageName = obj.getString("ftueMessageImageName");
		this.helpImageName = obj.getString("helpImageName");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("isMiniGameButtonEnable",this.isMiniGameButtonEnable);
		obj.put("buttonType",this.buttonType);
		obj.put("nujSelectThreashold",this.nujSelectThreashold);
		obj.put("nujSelectMessageImageName",this.nujSelectMessageImageName);
		obj.put("playerWonAmountImageName",this.playerWonAmountImageName);
		obj.put("ftue",this.ftue);
		obj.put("ftueMessageImageName",this.ftueMessageImageName);
		obj.put("helpImageName",this.helpImageName);
		return obj;
	}

	public int getButtonType(){
		return buttonType;
	}
	public String getFtueMessageImageName(){
		return ftueMessageImageName;
	}
	public String getHelpImageName(){
		return helpImageName;
	}
	public String getNujSelectMessageImageName(){
		return nujSelectMessageImageName;
	}
	public String getPlayerWonAmountImageName(){
		return playerWonAmountImageName;
	}
	public boolean isFtue(){
		return ftue;
	}
	/**
	 * Returns the field of the same name. Because this getter starts with is, bean-style tools see
	 * the property as miniGameButtonEnable.
	 */
	public boolean isMiniGameButtonEnable(){
		return isMiniGameButtonEnable;
	}

	@Override
	public String toString(){
        return "MiniGamePlayEnabledRes{isMiniGameButtonEnable="+isMiniGameButtonEnable+",buttonType="+buttonType+",nujSelectThreashold="+nujSelectThreashold+",nujSelectMessageImageName="+nujSelectMessageImageName+",playerWonAmountImageName="+playerWonAmountImageName+",ftue="+ftue+",ftueMessageImageName="+ftueMessageImageName+",helpImageName="+helpImageName+"}";
	}

}
