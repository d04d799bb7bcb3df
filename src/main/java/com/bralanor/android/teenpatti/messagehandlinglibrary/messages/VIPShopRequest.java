/*
 * Builds a VIP shop request from a game id, a skin id, a VIP id and a changeDeal flag. The
 * four-value constructor fills these and passes orbitId and sessionId to the superclass. toJson
 * serialises the four fields on top of the superclass's object, and fromJson reads the same keys
 * back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VIPShopRequest extends AbstractMessage {

	private int gameId;
	private int skinId;
	private int vipId;
	private boolean changeDeal;


	/**
	 * Passes zero for the two superclass arguments that the other constructor takes from orbitId
	 * and sessionId. The four fields keep their defaults (0 and false).
	 */
	public VIPShopRequest() {
		super(2097297,0,0);
	}

	public VIPShopRequest(long orbitId, long sessionId, int gameId, int skinId, int vipId, boolean changeDeal ){
		super(2097297,orbitId,sessionId);
		this.gameId = gameId;
		this.skinId = skinId;
		this.vipId = vipId;
		this.changeDeal = changeDeal;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VIPShopRequest{gameId=").append(gameId).append(",skinId=").append(skinId).append(",vipId=").append(vipId)
				.append(",changeDeal=").append(changeDeal).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("gameId",gameId);
		json.put("skinId",skinId);
		json.put("vipId",vipId);
		json.put("changeDeal",changeDeal);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		gameId = json.getInt("gameId");
		skinId = json.getInt("skinId");
		vipId = json.getInt("vipId");
		changeDeal = json.getBoolean("changeDeal");
	}
}
