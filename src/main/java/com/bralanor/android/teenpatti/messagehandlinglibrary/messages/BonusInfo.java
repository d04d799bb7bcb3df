/*
 * Reports a bonus grant: its type, chip type, chip amounts, force tokens, status points, a
 * multiplier, and previous chip and force-token values. It can be built empty and filled by
 * fromJson. It can also be built whole by the second constructor, which also sets receiver and
 * sender ids on the parent. toJson and fromJson share key names, including the lowercase f in
 * previousforceToken, so they round-trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BonusInfo extends AbstractMessage {

	private long bonusType;
	private int chipType;
	private int chipAmount;
	private int secChipAmount;
	private long forceToken;
	private long statusPoint;
	private double multiplier;
	private long previousChips;
	private long previousforceToken;

	public BonusInfo() {
		super(0x20004D, 0L, 0L);
	}

	/**
	 * Builds a complete message in one step. The default constructor, by contrast, passes zero for
	 * both ids and leaves every field zero until fromJson runs.
	 */
	public BonusInfo(long receiverId, long senderId, long bonusType,
			int chipType, int chipAmount, int secChipAmount, long forceToken,
			long statusPoint, double multiplier, long previousChips,
			long previousforceToken) {

		super(0x20004D, receiverId, senderId);

		this.bonusType = bonusType;
		this.chipType = chipType;
		this.chipAmount = chipAmount;
		this.secChipAmount = secChipAmount;
		this.forceToken = forceToken;
		this.statusPoint = statusPoint;
		this.multiplier = multiplier;
		this.previousChips = previousChips;
		this.previousforceToken = previousforceToken;
	}

	public long getBonusType() {
		return bonusType;
	}

	public int getChipAmount() {
		return chipAmount;
	}

	public int getSecChipAmount() {
		return secChipAmount;
	}

	public long getForceToken() {
		return forceToken;
	}

	public long getStatusPoint() {
		return statusPoint;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public long getPreviousChips() {
		return previousChips;
	}

	/**
	 * The getter is spelled getPreviousForceToken, while the field and JSON key use
	 * previousforceToken. Renaming the key would break the match with fromJson.
	 */
	public long getPreviousForceToken() {
		return previousforceToken;
	}

	@Override
	public String toString() {
		return "BonusInfo{bonusType=" + bonusType + "" + ",chipType="
				+ chipType + "" + ",chipAmount=" + chipAmount + ""
				+ ",secChipAmount=" + secChipAmount + "" + ",forceToken="
				+ forceToken + "" + ",statusPoint=" + statusPoint + ""
				+ ",multiplier=" + multiplier + "" + ",previousChips="
				+ previousChips + "" + ",previousforceToken="
				+ previousforceToken + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("bonusType", bonusType);
		json.put("chipType", chipType);
		json.put("chipAmount", chipAmount);
		json.put("secChipAmount", secChipAmount);
		json.put("forceToken", forceToken);
		json.put("statusPoint", statusPoint);
		json.put("multiplier", multiplier);
		json.put("previousChips", previousChips);
		json.put("previousforceToken", previousforceToken);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		bonusType = json.getLong("bonusType");
		// chipType is read but has no getter.
		chipType = json.getInt("chipType");
		chipAmount = json.getInt("chipAmount");
		secChipAmount = json.getInt("secChipAmount");
		forceToken = json.getLong("forceToken");
		statusPoint = json.getLong("statusPoint");
		// multiplier travels as a double here, unlike BenefitInfo, where it is a String.
		multiplier = json.getDouble("multiplier");
		previousChips = json.getLong("previousChips");
		previousforceToken = json.getLong("previousforceToken");
	}
}
