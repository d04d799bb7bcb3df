/*
 * Carries a title change: current and next title strings, a share code, a title id, a level, a
 * slab range and two chip totals. Every field is written in toJson and read back in fromJson under
 * a key equal to its name, after the superclass handles the base part. No getters are defined, so
 * the values are reachable only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TitleChange extends AbstractMessage {

	private int level,startSlab,endSlab,titleId;

	private String title, nextTitle,shareCode;

	/**
	 * Both chip totals are longs read with getLong, so values beyond the int range are kept whole.
	 */
	private long funChips,powerChips;


	public TitleChange () {
		super(2097177, 0, 0);
	}

	@Override
	public String toString() {
		return "TitleChange{" +
				"title=" + title +
				",funChips=" + funChips +
				",powerChips=" + powerChips +
				",level=" + level +
				",startSlab=" + startSlab +
				",endSlab=" + endSlab +
				",nextTitle=" + nextTitle +
				",shareCode=" + shareCode +
				",titleId=" + titleId +
				'}';
	}


	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("title", title);
		json.put("funChips", funChips);
		json.put("powerChips", powerChips);
		json.put("level", level);
		json.put("startSlab", startSlab);
		json.put("endSlab", endSlab);
		json.put("nextTitle", nextTitle);
		json.put("shareCode", shareCode);
		json.put("titleId", titleId);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		title = json.getString("title");
		funChips = json.getLong("funChips");
		powerChips = json.getLong("powerChips");
		level = json.getInt("level");
		startSlab = json.getInt("startSlab");
		endSlab = json.getInt("endSlab");
		nextTitle = json.getString("nextTitle");
		shareCode=json.getString("shareCode");
		titleId=json.getInt("titleId");
	}
}
