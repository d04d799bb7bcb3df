/*
 * Submits a scratch code together with device identifiers (an IMEI and an Android id), a game id,
 * a code type, an app signature and an app version. The nine-argument constructor passes the
 * player ids to the parent and stores the rest. fromJson restores the same seven fields by key.
 * The androidId field is written and read under the key "andrioidId", and toString uses that same
 * spelling, so any change to the key has to be made in both JSON methods at once.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCodeRequest extends AbstractMessage {

	private String imei;
	private String androidId;
	private String scratchCode;
	private int gameId;
	private int codeType;
	private String appSignature;
	private String appVersion;

	public ScratchCodeRequest() {
		super(2097230, 0L, 0L);
	}

	public ScratchCodeRequest(long sendFromPlayerId, long toPlayerId,
			String imei, String androidId, String scratchCode, int gameId, int codeType, String appSignature, String appVersion) {

		super(2097230, sendFromPlayerId, toPlayerId);

		this.imei = imei;
		this.androidId = androidId;
		this.scratchCode = scratchCode;
		this.gameId = gameId;
		this.codeType = codeType;
		this.appSignature = appSignature;
		this.appVersion = appVersion;

	}


	@Override
	public String toString() {
		return "ScratchCodeRequest{imei=" + imei
				+ ",andrioidId=" + androidId + ",scratchCode=" + scratchCode + ",gameId="+gameId+",codeType="+codeType+",appSignature="+appSignature+",appVersion="+appVersion+"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("imei", imei);
		json.put("andrioidId", androidId);
		json.put("scratchCode", scratchCode);
		json.put("gameId", gameId);
		json.put("codeType", codeType);
		json.put("appSignature", appSignature);
		json.put("appVersion", appVersion);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		// String fields go through getString and the two numeric ones through getInt, mirroring
		// the values that toJson puts.
		imei = json.getString("imei");
		androidId = json.getString("andrioidId");
		scratchCode = json.getString("scratchCode");
		gameId = json.getInt("gameId");
		codeType = json.getInt("codeType");
		appSignature = json.getString("appSignature");
		appVersion = json.getString("appVersion");
	}

}
