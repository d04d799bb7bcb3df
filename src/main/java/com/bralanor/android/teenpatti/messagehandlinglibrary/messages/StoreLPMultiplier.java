/*
 * Holds a lower amount, an upper amount and a float multiplier, received by fromJson and exposed
 * through getters. The amounts travel under the short keys lAmt and uAmt, which toString also
 * uses: with 100, 500 and 1.5 it prints StoreLPMultiplier{lAmt=100,uAmt=500,multiplier=1.5}.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class StoreLPMultiplier extends AbstractMessage{
	
	private long lowerAmount;
	private long upperAmount;
	/**
	 * Parsed with getFloat; no check keeps lowerAmount at or below upperAmount.
	 */
	private float multiplier;
	
	public StoreLPMultiplier(){
		super(2097373, 0L, 0L);
	}

	/**
	 * @return the lowerAmount
	 */
	public long getLowerAmount() {
		return lowerAmount;
	}

	/**
	 * @return the upperAmount
	 */
	public long getUpperAmount() {
		return upperAmount;
	}

	/**
	 * @return the multiplier
	 */
	public float getMultiplier() {
		return multiplier;
	}

	@Override
	public String toString() {
		return "StoreLPMultiplier" + "{" + "lAmt=" + this.lowerAmount + ","
				+ "uAmt=" + this.upperAmount + "," + "multiplier="
				+ this.multiplier + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("lAmt", this.lowerAmount);
		messageJson.put("uAmt", this.upperAmount);
		messageJson.put("multiplier", this.multiplier);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.lowerAmount = messageJson.getLong("lAmt");
		this.upperAmount = messageJson.getLong("uAmt");
		this.multiplier = messageJson.getFloat("multiplier");
	}

}
