/*
 * Carries a click flag, an integer autoPopupMode and a purchase-failure flag. The full constructor
 * sets them along with the ids; the no-argument one leaves them false and 0 until load fills them.
 * load and toJson use the same three keys. There are no getters, so the values can be read back
 * only through toJson or toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PayTMRequest extends BaseMessage{
	
	private boolean isClick;
	private int autoPopupMode;
	private boolean gameTablePurchaseFail;
	
	public PayTMRequest() {
		super(2097418, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		isClick = root.getBoolean("isClick");
		autoPopupMode = root.getInt("autoPopupMode");
		gameTablePurchaseFail = root.getBoolean("gameTablePurchaseFail");
	}
	
	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putBoolean("isClick", isClick);
		root.putInt("autoPopupMode", autoPopupMode);
		root.putBoolean("gameTablePurchaseFail", gameTablePurchaseFail);
		return root;
	}

	@Override
	public String toString() {
		return "PayTMRequest{" 
				+ "isClick=" + isClick 
				+ ",autoPopupMode=" + autoPopupMode
				+ ",gameTablePurchaseFail=" + gameTablePurchaseFail
				+ "}"; 
	}

	public PayTMRequest(long receiverID, long senderID, boolean isClick,
			int autoPopupMode, boolean gameTablePurchaseFail) {
		super(2097418, receiverID, senderID);
		this.isClick = isClick;
		this.autoPopupMode = autoPopupMode;
		this.gameTablePurchaseFail = gameTablePurchaseFail;
	}

}
