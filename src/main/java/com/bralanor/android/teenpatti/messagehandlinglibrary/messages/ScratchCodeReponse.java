/*
 * Returns the outcome of a scratch code submission: a status, the code, an error string, a game
 * id, a chip amount and a chip type. Unlike the other messages here, its toString includes the
 * parent's toString output before its own fields. Only the no-argument constructor exists, so all
 * six fields come from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ScratchCodeReponse extends AbstractMessage {

	private int status;
	private String scratchCode;
	private String error;
	private int gameId;
	private long chips;
	private int chipType;

	public ScratchCodeReponse() {
		super(2097231, 0L, 0L);
	}

	public int getStatus() {
		return status;
	}

	public String getScratchCode() {
		return scratchCode;
	}

	public String getError() {
		return error;
	}

	public int getGameId() {
		return gameId;
	}

	public long getChips() {
		return chips;
	}

	public int getChipType() {
		return chipType;
	}

	@Override
	public String toString() {
		// super.toString() sits right after the opening brace with no separator, so its text runs
		// straight into "status=" in the output.
		return "ScratchCodeReponse{"+super.toString() + "status="
				+ status + ",scratchCode=" + scratchCode + ",error=" + error + ",gameId="+gameId+",chips="+chips+",chipType="+chipType+"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("status", status);
		json.put("scratchCode", scratchCode);
		json.put("error", error);
		json.put("gameId", gameId);
		json.put("chips", chips);
		json.put("chipType", chipType);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);

		status = json.getInt("status");
		scratchCode = json.getString("scratchCode");
		error = json.getString("error");
		gameId = json.getInt("gameId");
		chips = json.getLong("chips");
		chipType = json.getInt("chipType");
	}

}
