/*
 * Reports the result of a variation selection: the variation type, a boot amount, a pot size and a
 * recon flag. There is only the no-arg constructor plus getters, so fromJson fills all four fields
 * after the superclass parses its own part of the same string. toJson writes the same four keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VariationSelectResponse extends AbstractMessage {

	private int variationType;
	private long bootAmount;
	private long potSize;
	private boolean recon;


	public VariationSelectResponse() {
		super(4194346,0,0);
	}

	public int getVariationType(){
		return variationType;
	}
	public long getBootAmount(){
		return bootAmount;
	}
	public long getPotSize(){
		return potSize;
	}
	public boolean getRecon(){
		return recon;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VariationSelectResponse{variationType=").append(variationType).append(",bootAmount=").append(bootAmount).append(",potSize=").append(potSize).append(",recon=").append(recon).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("variationType",variationType);
		json.put("bootAmount",bootAmount);
		json.put("potSize",potSize);
		json.put("recon",recon);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		variationType = json.getInt("variationType");
		// bootAmount and potSize are long and are read with getLong. variationType uses getInt and
		// recon uses getBoolean, matching their field types.
		bootAmount = json.getLong("bootAmount");
		potSize = json.getLong("potSize");
		recon = json.getBoolean("recon");
	}
}
