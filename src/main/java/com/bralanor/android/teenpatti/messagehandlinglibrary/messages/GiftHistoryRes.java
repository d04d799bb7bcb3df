/*
 * Answers with a list of GiftHistoryDetails entries. toJson turns the list into JSON through
 * ListConverter under the key "giftHistory". fromJson turns that JSON back into the list after the
 * parent restores the header.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GiftHistoryRes extends AbstractMessage {
	public GiftHistoryRes() {
		super(2097357, 0, 0);
	}

	private List<GiftHistoryDetails> giftHistory;

	/**
	 * Returns the stored list itself, so changes a caller makes show up in a later toJson.
	 */
	public List<GiftHistoryDetails> getGiftHistory() {
		return giftHistory;
	}

	@Override public String toString() {
		return "GiftHistoryRes{" +
				"giftHistory=" + giftHistory +
				"}";
	}

	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("giftHistory", 
				new ListConverter().listToJson(giftHistory));
		return messageJson;
	}

	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		// The list field is replaced whole on each call, not merged with an earlier list.
		giftHistory = new ListConverter().jsonToList(
				messageJson.readJson("giftHistory"));
	}
}
