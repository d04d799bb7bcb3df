/*
 * Response giving the current dayCounter and a list of ReturningBonusInfo entries. toJson writes
 * the int and converts the list through ListConverter. fromJson reads the int and converts the
 * nested JSON back into a list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ReturningBonusResponse extends AbstractMessage {


	private int dayCounter;
	private List<ReturningBonusInfo> returningBonusInfo;

	public ReturningBonusResponse() {
		super(2097390, 0, 0);
	}

	public int getDayCounter() {
		return dayCounter;
	}

	public List<ReturningBonusInfo> getReturningBonusInfo() {
		return returningBonusInfo;
	}

	@Override
	public String toString() {
		return "ReturningBonusResponse" +
				"{" +
				"dayCounter=" + dayCounter +
				",returningBonusInfo=" + returningBonusInfo +
				"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();

		json.put("dayCounter" , dayCounter);
		json.put("returningBonusInfo" , new ListConverter().convert(returningBonusInfo));


		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);

		MessageJson json = new MessageJson(jsonString);

		this.dayCounter = json.getInt("dayCounter");
		// This unchecked cast relies on ListConverter building ReturningBonusInfo objects from the
		// nested JSON; a different element class would show up only when an entry is used.
		this.returningBonusInfo = (List<ReturningBonusInfo>) new ListConverter().convert(json.getJson("returningBonusInfo"));


	}
}
