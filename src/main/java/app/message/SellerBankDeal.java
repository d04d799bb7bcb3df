/*
 * Carries two long amounts, sellerBankAmt and plchipBal, which load reads after the base fields
 * and toJson writes under the same keys; only sellerBankAmt has a getter, so plchipBal is seen
 * only in the JSON and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SellerBankDeal extends BaseMessage{
	
	private long sellerBankAmt;
	private long plchipBal;
	
	public SellerBankDeal() {
		super(4194349,0,0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.sellerBankAmt = root.getLong("sellerBankAmt");
		this.plchipBal = root.getLong("plchipBal");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root =super.toJson();
		root.putLong("sellerBankAmt", sellerBankAmt);
		root.putLong("plchipBal", plchipBal);
		return root;
	}

	public long getSellerBankAmt() {
		return sellerBankAmt;
	}

	@Override
	public String toString() {
		return "SellerBankDeal{" + 
				"sellerBankAmt=" + sellerBankAmt +
				",plchipBal=" + plchipBal +
				"}";
	}

}
