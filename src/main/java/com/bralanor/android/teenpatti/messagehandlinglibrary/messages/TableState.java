/*
 * Holds two integers, tableState and timeDiff, and moves them through JSON under keys of the same
 * names. fromJson runs the superclass parse on the string before reading both values with getInt,
 * so the base fields and these two come from one JSON text. toJson adds them to the map the
 * superclass returns.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TableState extends AbstractMessage {

	private int tableState,timeDiff;

	public TableState () {
		super(4194319, 0, 0);
	}

	public int getTableState() {
		return tableState;
	}

	public int getTimeDiff() {return timeDiff; }

	@Override
	public String toString() {
		return "TableState{" +
				"tableState=" + tableState +
				",timeDiff=" + timeDiff +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("tableState", tableState);
		json.put("timeDiff", timeDiff);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		tableState = json.getInt("tableState");
		timeDiff = json.getInt("timeDiff");
	}

}
