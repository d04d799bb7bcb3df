/*
 * Carries a table's list of seat entries, converting that list to and from a nested JSON value
 * under the key "seats" with ListConverter. The no-argument constructor gives AbstractMessage a
 * fixed code and two zeros. fromJson lets the superclass read its own part of the string first,
 * then parses the same string again into a fresh MessageJson for the list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TableSeats extends AbstractMessage {

	private List<TableSeat> seats;

	public TableSeats () {
		super(4194318, 0, 0);
	}


	public List<TableSeat> getSeats() {
		return seats;
	}

	@Override
	public String toString() {
		return "TableSeats{" +
				"seats=" + seats +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("seats", new ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TableSeat>().convert(seats));
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		seats = new ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TableSeat>().convert(json.getJson("seats"));
	}
}
