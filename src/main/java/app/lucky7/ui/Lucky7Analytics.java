package app.lucky7.ui;

import app.core.GlobalData;
import app.game.GameState;

/**
 * Computes values for Lucky7 analytics events
 */
public class Lucky7Analytics {
	
	protected Lucky7Analytics() {}
	
	private static Lucky7Analytics instance;
	
	/**
	 * The single instance is created on first use.
	 */
	public static Lucky7Analytics getInstance() {
		if (instance == null)
			instance = new Lucky7Analytics();
		return instance;
	}
	
	/**
	 * 
	 * @return Increase or Decrease
	 */
	public String getDirection() {
		// The result is "Decrease" only when count exceeds the last tick. Equal values give
		// "Increase".
		return GameState.getInstance().getMapData().getDefaultBetAmt() > GameState.getInstance().getLastTick() ? "Decrease" : "Increase";
	}
	
	/**
	 * 
	 * @param isUser is user click
	 * @return userClick or systemClose
	 */
	public String getClickSource(boolean isUser) {
		return isUser ? "userClick" : "systemClose";
	}
	
	/**
	 * 
	 * @return user Click or system open
	 */
	public String getOpenSource() {
		return GameState.getInstance().isSoundEnabled() ? "userClick" : "systemOpen";
	}
	
	/**
	 * 
	 * @return 7_(current table id, or -1)_1
	 */
	public String getGameId() {
		// Table id 42 gives "7_42_1". With no current table, the result is "7_-1_1".
		return "7_"+
		(GlobalData.getInstance().getTableInfo() != null ? "" + GlobalData.getInstance().getTableInfo().getTableId() : "-1")
		+"_1";
	}
	
	/**
	 * 
	 * @return current variant code
	 */
	public String getVariantCode() {
		return getVariantCodeFor(GameState.getInstance().getStageIndex());
	}
	
	/**
	 * 
	 * @param mode button mode
	 * @return status:Locked,Unlocked,Unlocked_New
	 */
	public String getStatusCode(int mode) {
		// Modes other than 0 to 2 return an empty status.
		String status = "";
		switch (mode) {
		case 0:
			status = "Locked";
			break;
		case 1:
			status = "Unlocked_New";
			break;
		case 2:
			status = "Unlocked";
			break;
		}
		return status;
	}
	
	/**
	 * 
	 * @param level stage index
	 * @return variant code for stage
	 */
	public String getVariantCodeFor(int level) {
		String variantCode = "";
		// An unlisted title returns "", and a null title makes this switch throw
		// NullPointerException. FLV, NLV, PT and TT ignore the level. For level 2, FL gives
		// "Regular_2" and FLVCCD gives "FL_2_CCD".
		switch (GameState.getInstance().getTitle()) {
		case "FL":
			variantCode = "Regular_"+level;
			break;
		case "FLV":
			variantCode = "FL";
			break;
		case "CCD":
			variantCode = "CCD_" + level;
			break;
		case "PT":
			variantCode = "PT";
			break;
		case "NL":
			variantCode = "NoLimit_" + level;
			break;
		case "NLV":
			variantCode = "NL";
			break;
		case "FLVCCD":
			variantCode = "FL_" + level + "_CCD";
			break;
		case "NLVCCD":
			variantCode = "NL_" + level + "_CCD";
			break;
		case "TT":
			variantCode = "TT";
			break;
		}
		return variantCode;
	}
	
}
