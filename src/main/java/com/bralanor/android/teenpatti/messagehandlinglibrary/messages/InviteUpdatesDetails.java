/*
 * Holds an update record: a target suit, a sender id, two tab counts, a request type, a text
 * message and a help flag. Each is stored under a JSON key equal to its field name. Getters expose
 * every field except targetSuit.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class InviteUpdatesDetails extends AbstractMessage {
	private int targetSuit;
	private long senderId;
	private int sendTabCnt;
	private int giftTabCnt;
	private int reqType;
	private String msg;
	private boolean helptag;

	public InviteUpdatesDetails() {
		super(18874408, 0, 0);
	}

	public long getSenderId() {
		return senderId;
	}

	public int getSendTabCnt() {
		return sendTabCnt;
	}

	public int getGiftTabCnt() {
		return giftTabCnt;
	}

	public int getReqType() {
		return reqType;
	}

	public String getMsg() {
		return msg;
	}

	public boolean getHelptag() {
		return helptag;
	}

	@Override
	public String toString() {
		return "InviteUpdatesDetails{targetSuit=" + targetSuit + ",senderId=" + senderId + ",sendTabCnt=" + sendTabCnt + ",giftTabCnt=" + giftTabCnt + ",reqType="
				+ reqType + ",msg=" + msg + ",helptag=" + helptag + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		msg.put("targetSuit", targetSuit);
		msg.put("senderId", senderId);
		msg.put("sendTabCnt", sendTabCnt);
		msg.put("giftTabCnt", giftTabCnt);
		msg.put("reqType", reqType);
		// this.msg is the text field; inside this method msg alone is the local MessageJson that
		// shadows it.
		msg.put("msg", this.msg);
		msg.put("helptag", helptag);

		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		targetSuit = msg.getInt("targetSuit");
		senderId = msg.getLong("senderId");
		sendTabCnt = msg.getInt("sendTabCnt");
		giftTabCnt = msg.getInt("giftTabCnt");
		reqType = msg.getInt("reqType");
		// Same shadowing as in toJson: the local msg is the parsed JSON, and this.msg receives the
		// string.
		this.msg = msg.getString("msg");
		helptag = msg.getBoolean("helptag");
	}
}
