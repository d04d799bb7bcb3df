/*
 * Holds a long giftReceivedId, the ints suit, cnt and profileType, and the strings name and
 * profileImage. Only cnt, name, profileImage and profileType have getters, so giftReceivedId and
 * suit are seen only through JSON and toString. No constructor or setter assigns a field, so
 * values come only from fromJson, which reads each key with the type toJson writes.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsCollectAndSentBackDetails extends AbstractMessage {
	private long giftReceivedId;
	private int suit;
	private int cnt;
	private String name;
	private String profileImage;
	private int profileType;

	/**
	 * Every field is 0 or null until fromJson fills it.
	 */
	public CtsCollectAndSentBackDetails() {
		super(18874403, 0L, 0L);
	}

	public int getCnt() {
		return cnt;
	}
	
	public String getName() {
		return name;
	}
	
	public String getProfileImage() {
		return profileImage;
	}

	public int getProfileType() {
		return profileType;
	}

	@Override
	public String toString() {
		return "CtsCollectAndSentBackDetails" + "{giftReceivedId=" + giftReceivedId + ",suit=" + suit
				+ ",cnt=" + cnt + ",name=" + name + ",profileImage=" + profileImage + ",profileType="
				+ profileType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("giftReceivedId", giftReceivedId);
		messageJson.put("suit", suit);
		messageJson.put("cnt", cnt);
		messageJson.put("name", name);
		messageJson.put("profileImage", profileImage);
		messageJson.put("profileType", profileType);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// giftReceivedId is the one long here; suit, cnt and profileType are read as ints.
		giftReceivedId = messageJson.getLong("giftReceivedId");
		suit = messageJson.getInt("suit");
		cnt = messageJson.getInt("cnt");
		name = messageJson.getString("name");
		profileImage = messageJson.getString("profileImage");
		profileType = messageJson.getInt("profileType");
	}
}
