/*
 * Holds thirteen fields that toJson writes after the base fields and fromJson reads back under the
 * same keys and types: four ints, two longs, four strings and three booleans. Most fields have
 * only getters and arrive through fromJson. errMsg, status and helptag also have setters, so a
 * receiver can change them locally and a later toJson writes the changed values. priority and
 * lastActive have no getter and are seen only through JSON and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CtsAppInviteDetails extends AbstractMessage {
	private int msgType;
	private String name;
	private boolean online;
	private String autoId;
	private int priority;
	private String profileImage;
	private String errMsg;
	private boolean status;
	private long senderId;
	private long lastActive;
	private int suitId;
	private int profileType;
	private boolean helptag;

	/**
	 * No constructor takes field values; every field starts as null, 0 or false and keeps that
	 * value until fromJson fills it or one of the three setters changes it.
	 */
	public CtsAppInviteDetails() {
		super(18874399, 0L, 0L);
	}

	public int getMsgType() {
		return msgType;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public String getAutoId() {
		return autoId;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * errMsg, status and helptag are the only fields that can change after parsing; whatever is
	 * set here is what the next toJson or toString shows.
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public long getSenderId() {
		return senderId;
	}
	
	public int getSuitId() {
		return suitId;
	}
	
	public int getProfileType() {
		return profileType;
	}

	public boolean isHelptag() {
		return helptag;
	}

	public void setHelptag(boolean helptag) {
		this.helptag = helptag;
	}

	@Override
	public String toString() {
		return "CtsAppInviteDetails" + "{msgType=" + msgType + ",name=" + name + ",online=" + online + ",autoId="
				+ autoId + ",priority=" + priority + ",profileImage=" + profileImage + ",errMsg=" + errMsg + ",status="
				+ status + ",senderId=" + senderId + ",lastActive=" + lastActive + ",suitId="
				+ suitId + ",profileType=" + profileType + ",helptag=" + helptag + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("msgType", msgType);
		messageJson.put("name", name);
		messageJson.put("online", online);
		messageJson.put("autoId", autoId);
		messageJson.put("priority", priority);
		messageJson.put("profileImage", profileImage);
		messageJson.put("errMsg", errMsg);
		messageJson.put("status", status);
		messageJson.put("senderId", senderId);
		messageJson.put("lastActive", lastActive);
		messageJson.put("suitId", suitId);
		messageJson.put("profileType", profileType);
		messageJson.put("helptag", helptag);
		return messageJson;
	}

	/**
	 * Each key is read with the getter matching the type toJson put it with: getInt for msgType,
	 * priority, suitId and profileType, getLong for senderId and lastActive, getBoolean for
	 * online, status and helptag, and getString for the four texts.
	 */
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		msgType = messageJson.getInt("msgType");
		name = messageJson.getString("name");
		online = messageJson.getBoolean("online");
		autoId = messageJson.getString("autoId");
		priority = messageJson.getInt("priority");
		profileImage = messageJson.getString("profileImage");
		errMsg = messageJson.getString("errMsg");
		status = messageJson.getBoolean("status");
		senderId = messageJson.getLong("senderId");
		lastActive = messageJson.getLong("lastActive");
		suitId = messageJson.getInt("suitId");
		profileType = messageJson.getInt("profileType");
		helptag = messageJson.getBoolean("helptag");
	}
}
