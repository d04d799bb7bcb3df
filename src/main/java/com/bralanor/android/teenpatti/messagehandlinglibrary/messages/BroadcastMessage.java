/*
 * Carries a broadcast text, a list of string params and a BroadcastCriteria object. toJson nests
 * the criteria through its own toJson and the params through ListConverter. fromJson rebuilds the
 * criteria through MessageFactory, using the classID inside it.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.BroadcastCriteria;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BroadcastMessage extends AbstractMessage {

	private String message;
	private List<String> params;
	private BroadcastCriteria broadcastCriteria;

	public BroadcastMessage() {
		super(0x10000A, 0L, 0L);
	}

	public String getMessage() {
		return message;
	}

	public List<String> getParams() {
		return params;
	}

	public BroadcastCriteria getBroadcastCriteria() {
		return broadcastCriteria;
	}

	@Override
	public String toString() {
		return "BroadcastMessage{message=" + message + "" + ",params=" + params
				+ "" + ",broadcastCriteria=" + broadcastCriteria + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("message", message);

		json.put("params", (new ListConverter<String>()).convert(params));

		// broadcastCriteria must be non-null here, or toJson throws NullPointerException.
		json.put("broadcastCriteria", broadcastCriteria.toJson());

		return json;
	}

	@Override
	public void fromJson(String message) {

		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		// The parameter named message shadows the field, so this.message is needed. Without it the
		// assignment would change only the local.
		this.message = json.getString("message");

		params = (new ListConverter<String>()).convert(json.getJson("params"));

		// A classID naming any other type makes this cast throw ClassCastException.
		broadcastCriteria = (BroadcastCriteria) MessageFactory
				.create(json.getJson("broadcastCriteria").getInt("classID"),
						json.getJson("broadcastCriteria").toString());
	}
}
