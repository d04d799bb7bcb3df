/*
 * Sends the prize list for a trn, together with a push flag, as a message. The list of
 * BattlePrizeDetails passes through ListConverter in both toJson and fromJson, after
 * AbstractMessage handles its own fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BattlePrizeDetailsInfo extends AbstractMessage {

	private long trnId;
	private List<BattlePrizeDetails> prizeDetailsList;
	/**
	 * push is carried exactly as received. The class exposes it through isPush and does not act on
	 * it.
	 */
	private boolean push;

	public BattlePrizeDetailsInfo() {
		super(0xC00005, 0L, 0L);
	}

	public List<BattlePrizeDetails> getPrizeDetailsList() {
		return prizeDetailsList;
	}

	public boolean isPush() {
		return push;
	}

	@Override
	public String toString() {
		return "BattlePrizeDetailsInfo{trnId=" + trnId + ""
				+ ",prizeDetailsList=" + prizeDetailsList + "" + ",push=" + push
				+ "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("trnId", trnId);

		json.put("prizeDetailsList", (new ListConverter<BattlePrizeDetails>())
				.convert(prizeDetailsList));

		json.put("push", push);

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// trnId is read and written but has no getter. Callers see it only through toString and
		// toJson.
		trnId = json.getLong("trnId");

		prizeDetailsList = (new ListConverter<BattlePrizeDetails>())
				.convert(json.getJson("prizeDetailsList"));

		push = json.getBoolean("push");
	}
}
