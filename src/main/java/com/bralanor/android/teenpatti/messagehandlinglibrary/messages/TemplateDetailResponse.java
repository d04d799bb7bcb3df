/*
 * Describes a template: ante, buy-in bounds, fixed limit, a premium flag, a player cap, a small
 * blind and a list of integer variations. toJson writes the scalar fields one by one and turns
 * variationList into a nested JSON value with ListConverter; fromJson reads the same keys back
 * after the superclass has read its part. premium, maxPlayer and smallBlind have no getters and
 * are carried only through JSON and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TemplateDetailResponse extends AbstractMessage {

	private int templateId;

	private int ante;

	/**
	 * minBuyin and maxBuyin are plain ints read independently; nothing here checks that minBuyin
	 * does not exceed maxBuyin.
	 */
	private int minBuyin;

	private int maxBuyin;

	private int fixedLimit;

	private boolean premium;

	private int maxPlayer;

	private int smallBlind;

	private List<Integer> variationList;

	public TemplateDetailResponse () {
		super(3145733, 0, 0);
	}

	public int getTemplateId() {
		return templateId;
	}

	public int getAnte() {
		return ante;
	}

	public int getMinBuyin() {
		return minBuyin;
	}

	public int getMaxBuyin() {
		return maxBuyin;
	}

	public int getFixedLimit() {
		return fixedLimit;
	}

	public List<Integer> getVariationList() {
		return variationList;
	}

	@Override
	public String toString() {
		return "TemplateDetailResponse{" +
				"templateID=" + templateId +
				",ante=" + ante +
				",minBuyin=" + minBuyin +
				",maxBuyin=" + maxBuyin +
				",fixedLimit=" + fixedLimit +
				",permium=" + premium +
				",maxPlayer=" + maxPlayer +
				",smallBlind=" + smallBlind +
				",variationList=" + variationList +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("templateID", templateId);
		json.put("ante", ante);
		json.put("minBuyin", minBuyin);
		json.put("maxBuyin", maxBuyin);
		json.put("fixedLimit", fixedLimit);
		// The flag is stored under the key "permium", spelled the same way in fromJson and
		// toString; both sides must keep that spelling for the value to round-trip.
		json.put("permium", premium);
		json.put("maxPlayer", maxPlayer);
		json.put("smallBlind", smallBlind);
		json.put("variationList", new ListConverter<Integer>().convert(variationList));
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		templateId = json.getInt("templateID");
		ante = json.getInt("ante");
		minBuyin = json.getInt("minBuyin");
		maxBuyin = json.getInt("maxBuyin");
		fixedLimit = json.getInt("fixedLimit");
		premium = json.getBoolean("permium");
		maxPlayer = json.getInt("maxPlayer");
		smallBlind = json.getInt("smallBlind");
		// ListConverter<Integer> turns the nested "variationList" value back into a List of
		// Integer; the element type is fixed only by this generic argument.
		variationList = new ListConverter<Integer>().convert(json.getJson("variationList"));
	}
}
