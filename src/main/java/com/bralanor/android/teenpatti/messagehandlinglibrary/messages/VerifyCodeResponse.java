/*
 * Carries a code string, an int chip amount, a status and a forceToken value as a message.
 * fromJson fills all four after the superclass parses its part. Getters exist for the three ints,
 * while code is reachable only through toString and toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VerifyCodeResponse extends AbstractMessage {

	private String code;
	private int chips;
	private int status;
	private int forceToken;


	public VerifyCodeResponse() {
		super(5242892,0,0);
	}

	public int getChips(){
		return chips;
	}
	public int getStatus(){
		return status;
	}
	public int getForceToken(){
		return forceToken;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VerifyCodeResponse{code=").append(code).append(",chips=").append(chips).append(",status=").append(status).append(",forceToken=").append(forceToken).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("code",code);
		json.put("chips",chips);
		json.put("status",status);
		json.put("forceToken",forceToken);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		// The keys read here are the ones toJson writes, so feeding a message's own JSON back in
		// restores all four fields.
		code = json.getString("code");
		chips = json.getInt("chips");
		status = json.getInt("status");
		forceToken = json.getInt("forceToken");
	}
}
