/*
 * One returning bonus entry holding a dayCounter, bonus chips and bonus hammers. fromJson reads
 * them and getters expose them. It is an AbstractMessage, so ReturningBonusResponse can hold a
 * list of them through ListConverter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ReturningBonusInfo extends AbstractMessage {

	/**
	 * dayCounter is an int here and is read with getInt, while ReturningBonusClaimRequest sends it
	 * as a long.
	 */
	private int dayCounter;

	private long bonusChips;
	private int bonusHammers;

	public ReturningBonusInfo() {
		super(2097391, 0, 0);
	}

	public int getDayCounter() {
		return dayCounter;
	}

	public long getBonusChips() {
		return bonusChips;
	}

	public int getBonusHammers() {
		return bonusHammers;
	}

	@Override
	public String toString() {
		return "ReturningBonusInfo" +
				"{" +
				"dayCounter=" + dayCounter +
				",bonusChips=" + bonusChips +
				",bonusHammers=" + bonusHammers +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("dayCounter" , dayCounter);
		json.put("bonusChips" , bonusChips);
		json.put("bonusHammers" , bonusHammers);


		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);


		this.dayCounter = json.getInt("dayCounter");
		this.bonusChips = json.getLong("bonusChips");
		this.bonusHammers = json.getInt("bonusHammers");


	}
}
