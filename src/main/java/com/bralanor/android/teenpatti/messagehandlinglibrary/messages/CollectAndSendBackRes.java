/*
 * Holds four suit counts (club, diamond, heart and spade), a request count, a send-tab count and a
 * list of CtsCollectAndSentBackDetails entries. fromJson reads the six ints and uses ListConverter
 * to turn the JSON array into the list, and toJson does the reverse under the same keys. No
 * setters exist, so all values come only from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class CollectAndSendBackRes extends AbstractMessage{
	private int clubCnt;
	private int diamondCnt;
	private int heartCnt;
	private int spadeCnt;
	private int reqCnt;
	private int sendTabCnt;

	/**
	 * The list is kept exactly as ListConverter returns it. The getter returns this same
	 * reference, so changes a caller makes to it show up in toJson and toString.
	 */
	private List<CtsCollectAndSentBackDetails> ctsSendBackDetails;

	public CollectAndSendBackRes(){
		super(18874404, 0L, 0L);
	}

	public int getClubCnt() {
		return clubCnt;
	}

	public int getDiamondCnt() {
		return diamondCnt;
	}

	public int getHeartCnt() {
		return heartCnt;
	}

	public int getSpadeCnt() {
		return spadeCnt;
	}

	public int getReqCnt() {
		return reqCnt;
	}

	public int getSendTabCnt() {
		return sendTabCnt;
	}

	public List<CtsCollectAndSentBackDetails> getCtsSendBackDetails() {
		return ctsSendBackDetails;
	}

	@Override
	public String toString() {
		return "CollectAndSendBackRes" +
				"{clubCnt=" + clubCnt +
				",diamondCnt=" + diamondCnt +
				",heartCnt=" + heartCnt +
				",spadeCnt=" + spadeCnt +
				",reqCnt=" + reqCnt +
				",sendTabCnt=" + sendTabCnt +
				",ctsSendBackDetails="  + ctsSendBackDetails +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("clubCnt", clubCnt);
		json.put("diamondCnt", diamondCnt);
		json.put("heartCnt", heartCnt);
		json.put("spadeCnt", spadeCnt);
		json.put("reqCnt", reqCnt);
		json.put("sendTabCnt", sendTabCnt);
		// ListConverter turns the list into a JSON array before it is put, while the counts are
		// plain ints that need no conversion.
		json.put("ctsSendBackDetails", new ListConverter<CtsCollectAndSentBackDetails>().toArray(ctsSendBackDetails));
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson jsonObject = new MessageJson(json);

		clubCnt = jsonObject.getInt("clubCnt");
		diamondCnt = jsonObject.getInt("diamondCnt");
		heartCnt = jsonObject.getInt("heartCnt");
		spadeCnt = jsonObject.getInt("spadeCnt");
		reqCnt = jsonObject.getInt("reqCnt");
		sendTabCnt = jsonObject.getInt("sendTabCnt");
		// The result of toList is cast to the element type. The cast is unchecked at run time, so
		// the element type is not verified on this line.
		ctsSendBackDetails = (List<CtsCollectAndSentBackDetails>) new ListConverter<CtsCollectAndSentBackDetails>().toList(jsonObject.getArray("ctsSendBackDetails"));
	}
}
