/*
 * Carries an email, a phone number, a product name and id, a status, an orderId, reward points and
 * availCnt. load reads all eight from JSON after the base fields, and toJson writes them back
 * under the same keys in the same order. Getters exist for six of them; status and orderId are
 * seen only through the JSON and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class RewardStoreComplete extends BaseMessage {
	
	private String email;
	/**
	 * Kept as a long number, so any leading zeros or plus sign in a phone string are not stored.
	 */
	private long phone;
	private String productName;
	private int status;
	private String orderId;
	private int productId;
	private long rewardPoints;
	private int availCnt;
	
	public RewardStoreComplete() {
		super(2097246, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root=new JsonObject(jsonData);
		this.email=root.getString("email");
		this.phone=root.getLong("phone");
		this.productName=root.getString("productName");
		this.status=root.getInt("status");
		this.orderId=root.getString("orderId");
		this.productId=root.getInt("productId");
		this.rewardPoints=root.getLong("rewardPoints");
		this.availCnt=root.getInt("availCnt");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.put("email", email);
		root.putLong("phone", phone);
		root.put("productName", productName);
		root.putInt("status", status);
		root.put("orderId", orderId);
		root.putInt("productId", productId);
		root.putLong("rewardPoints", rewardPoints);
		root.putInt("availCnt", availCnt);
		return root;
	}

	public int getAvailCnt() {
		return availCnt;
	}

	public String getEmail() {
		return email;
	}

	public long getPhone() {
		return phone;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public long getRewardPoints() {
		return rewardPoints;
	}

	@Override
	public String toString() {
		return "RewardStoreComplete{" + 
				"email=" + email +
				",phone=" + phone +
				",productName=" + productName +
				",status=" + status +
				",orderId=" + orderId +
				",productId=" + productId +
				",rewardPoints=" + rewardPoints +
				",availCnt=" + availCnt +
				"}";
	}

}
