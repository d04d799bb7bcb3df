/*
 * Carries a text, a card id, a count, a sender id and a request type. load fills all of them from
 * JSON, and toJson writes them back in the same key order. There are no setters and no full
 * constructor, so an instance gets its values only through load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsButtonResponse extends BaseMessage{
	
	private String msg;
	private int cardId; 
	private int cnt; 
	/**
	 * Kept apart from the ids given to the base constructor, which are 0 here; this field comes
	 * only from the "senderId" key.
	 */
	private long senderId; 
	private int reqType; 

	public CtsButtonResponse() {
	        super(18874401, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.msg = root.getString("msg");
		this.cardId = root.getInt("cardId");
		this.cnt = root.getInt("cnt");
		this.senderId = root.getLong("senderId");
		this.reqType = root.getInt("reqType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.put("msg", msg);
		root.putInt("cardId", cardId);
		root.putInt("cnt", cnt);
		root.putLong("senderId", senderId);
		root.putInt("reqType", reqType);
		return root;
	}

	public int getCardId() {
		return cardId;
	}

	public int getCnt() {
		return cnt;
	}

	public String getMsg() {
		return msg;
	}

	public int getReqType() {
		return reqType;
	}

	public long getSenderId() {
		return senderId;
	}

	@Override
	public String toString() {
		return "CtsButtonResponse{" + 
				"msg=" + msg + 
				",cardId=" + cardId + 
				",cnt=" + cnt +
				",senderId=" + senderId +
				",reqType=" + reqType +
				"}"; 
	}

}
