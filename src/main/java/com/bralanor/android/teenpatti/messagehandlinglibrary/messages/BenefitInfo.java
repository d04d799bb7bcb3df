/*
 * Carries a club benefit: a club id, an int type, and multiplier, chips and hammers values, all
 * three kept as strings. toJson and fromJson move these under matching keys, on top of
 * AbstractMessage's fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BenefitInfo extends AbstractMessage {

	private int clubId;
	/**
	 * multiplier, chips and hammers are Strings, so any parsing to numbers is left to callers. No
	 * format is checked here.
	 */
	private String multiplier;
	private int type;
	private String chips;
	private String hammers;

	public BenefitInfo() {
		super(0x2000B3, 0L, 0L);
	}

	public String getMultiplier() {
		return multiplier;
	}

	public int getType() {
		return type;
	}

	public String getChips() {
		return chips;
	}

	public String getHammers() {
		return hammers;
	}

	@Override
	public String toString() {
		return "BenefitInfo{clubId=" + clubId + "" + ",multiplier="
				+ multiplier + "" + ",type=" + type + "" + ",chips=" + chips
				+ "" + ",hammers=" + hammers + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("clubId", clubId);
		json.put("multiplier", multiplier);
		json.put("type", type);
		json.put("chips", chips);
		json.put("hammers", hammers);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// clubId is read but has no getter.
		clubId = json.getInt("clubId");
		multiplier = json.getString("multiplier");
		type = json.getInt("type");
		chips = json.getString("chips");
		hammers = json.getString("hammers");
	}
}
