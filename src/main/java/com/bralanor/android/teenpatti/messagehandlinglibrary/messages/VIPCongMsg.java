/*
 * Carries two long amounts as a message: a purchase amount and extra chips. toJson adds them to
 * the superclass's object. fromJson reads them back after the superclass has parsed the same
 * string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VIPCongMsg extends AbstractMessage {

	private long purchaseAmt;
	private long extraChips;


	public VIPCongMsg() {
		super(2097302,0,0);
	}

	public long getPurchaseAmt(){
		return purchaseAmt;
	}
	public long getExtraChips(){
		return extraChips;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VIPCongMsg{purchaseAmt=").append(purchaseAmt).append(",extraChips=").append(extraChips).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("purchaseAmt",purchaseAmt);
		json.put("extraChips",extraChips);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		// There are no setters, so these two lines are the only place the fields change. A fresh
		// instance therefore reports 0 for both.
		purchaseAmt = json.getLong("purchaseAmt");
		extraChips = json.getLong("extraChips");
	}
}
