/*
 * Describes one prize tier: a rank label, a name, an image URL, a list of chip types and a list of
 * chip values. It is nested in BattleDetails, BattlePrizeDetailsInfo and BattleWinner. Its toJson
 * and fromJson must agree on keys for those messages to round-trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BattlePrizeDetails extends AbstractMessage {

	/**
	 * rank is a String here, unlike the int rank in BattlePlayerDetails and BattleWinner.
	 */
	private String rank;
	private String name;
	private String imageUrl;
	private List<Integer> chipTypes;
	private List<Long> chipValues;

	public BattlePrizeDetails() {
		super(0xC00006, 0L, 0L);
	}

	public String getRank() {
		return rank;
	}

	public List<Integer> getChipTypes() {
		return chipTypes;
	}

	public List<Long> getChipValues() {
		return chipValues;
	}

	@Override
	public String toString() {
		return "BattlePrizeDetails{rank=" + rank + "" + ",name=" + name + ""
				+ ",imageUrl=" + imageUrl + "" + ",chipTypes=" + chipTypes + ""
				+ ",chipValues=" + chipValues + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("rank", rank);
		json.put("name", name);
		json.put("imageUrl", imageUrl);

		// Each list goes through its own ListConverter. This class neither checks nor keeps the
		// two lists the same length.
		json.put("chipTypes", (new ListConverter<Integer>())
				.convert(chipTypes));

		json.put("chipValues", (new ListConverter<Long>()).convert(chipValues));

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		rank = json.getString("rank");
		name = json.getString("name");
		imageUrl = json.getString("imageUrl");

		chipTypes = (new ListConverter<Integer>())
				.convert(json.getJson("chipTypes"));

		chipValues = (new ListConverter<Long>())
				.convert(json.getJson("chipValues"));
	}
}
