/*
 * Holds a text msg, three ints (cardId, cnt and reqType) and a long senderId, each with a getter
 * but none with a setter or constructor argument, so they are filled only by fromJson; toJson
 * writes them back under the same keys after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsButtonResponse extends AbstractMessage {
	private String msg;
	private int cardId;
	private int cnt;
	private long senderId;
	private int reqType;

	public CtsButtonResponse() {
		super(18874401, 0L, 0L);
	}

	public String getMsg() {
		return msg;
	}

	public int getCardId() {
		return cardId;
	}

	public int getCnt() {
		return cnt;
	}

	public long getSenderId() {
		return senderId;
	}

	public int getReqType() {
		return reqType;
	}

	@Override
	public String toString() {
		return "CtsButtonResponse" + "{msg=" + msg + ",cardId=" + cardId + ",cnt=" + cnt + ",senderId=" + senderId
				+ ",reqType=" + reqType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("msg", msg);
		messageJson.put("cardId", cardId);
		messageJson.put("cnt", cnt);
		messageJson.put("senderId", senderId);
		messageJson.put("reqType", reqType);
		return messageJson;
	}

	/**
	 * senderId is the only value read as a long, matching the long toJson writes; the other
	 * numbers are read as ints.
	 */
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		msg = messageJson.getString("msg");
		cardId = messageJson.getInt("cardId");
		cnt = messageJson.getInt("cnt");
		senderId = messageJson.getLong("senderId");
		reqType = messageJson.getInt("reqType");
	}
}
