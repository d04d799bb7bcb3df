/*
 * Opens or resumes a connection. The sending constructor fills a service id, a user id, a
 * reconnection flag and three more values, and toJson writes them after the header. The no-arg
 * form is for receiving, where fromJson restores the same fields by key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class HandShake extends AbstractMessage {
	public HandShake() {
		super(1048580, 0, 0);
	}

	public HandShake(long receiverID, long senderID, int serviceID, long fbUID, 
			boolean isReconnection, int platformType, String serverIP, 
			String serverPort) {
		// Uses the same message id as the no-arg constructor. Each argument goes into the field it
		// is assigned to, and toJson sends it under that field's key, not the parameter's name;
		// for example, serverIP goes out as "sessionId" and serverPort as "deviceId".
		super(1048580, receiverID, senderID);
		this.serviceID = serviceID;
		this.fbUid = fbUID;
		this.recon = isReconnection;
		this.gameId = platformType;
		this.sessionId = serverIP;
		this.deviceId = serverPort;
	}

	private int serviceID;
	private long fbUid;
	private boolean recon;
	private int gameId;
	private String sessionId;
	private String deviceId;

	@Override public String toString() {
		return "HandShake{" +
				"serviceID=" + serviceID +
				",fbUid=" + fbUid +
				",recon=" + recon +
				",gameId=" + gameId +
				",sessionId=" + sessionId +
				",deviceId=" + deviceId +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("serviceID", serviceID);
		messageJson.putValue("fbUid", fbUid);
		messageJson.putValue("recon", recon);
		messageJson.putValue("gameId", gameId);
		messageJson.putValue("sessionId", sessionId);
		messageJson.putValue("deviceId", deviceId);
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		serviceID = messageJson.readInt("serviceID");
		fbUid = messageJson.readLong("fbUid");
		// When sent, recon comes from the isReconnection argument; a receiver reads it back here
		// as a plain boolean.
		recon = messageJson.readBoolean("recon");
		gameId = messageJson.readInt("gameId");
		sessionId = messageJson.readString("sessionId");
		deviceId = messageJson.readString("deviceId");
	}
}
