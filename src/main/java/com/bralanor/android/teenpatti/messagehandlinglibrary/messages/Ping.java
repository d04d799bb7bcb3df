/*
 * Carries one value of every field kind handled in these messages: int, long, float, double,
 * boolean, String, a nested PingNested and a list of PingNested. Each value is serialised under
 * its field name. The nested value and the list are the only fields that go through extra
 * machinery, MessageFactory and ListConverter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class Ping extends AbstractMessage {
	private int myInt;
	private long myLong;
	private float myFloat;
	private double myDouble;
	private boolean myBoolean;
	private String myString;
	private PingNested myNested;
	private List<PingNested> myList;

	public Ping() {
		super(1048577, 0, 0);
	}

	@Override
	public String toString() {
		return "Ping{" + "myInt=" + this.myInt + "," + "myLong=" + this.myLong + "," + "myFloat=" + this.myFloat + "," + "myDouble=" + this.myDouble + "," + "myBoolean=" + this.myBoolean + "," + "myString=" + this.myString + "," + "myNested=" + this.myNested + "," + "myList=" + this.myList + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("myInt", this.myInt);
		json.put("myLong", this.myLong);
		json.put("myFloat", this.myFloat);
		json.put("myDouble", this.myDouble);
		json.put("myBoolean", this.myBoolean);
		json.put("myString", this.myString);
		// myNested is dereferenced to embed its JSON, so it must be set before toJson runs. An
		// instance made by the default constructor and never filled by fromJson throws
		// NullPointerException here.
		json.put("myNested", this.myNested.toJson());
		json.put("myList", new ListConverter().convert(this.myList));
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.myInt = messageJson.getInt("myInt");
		this.myLong = messageJson.getLong("myLong");
		this.myFloat = messageJson.getFloat("myFloat");
		this.myDouble = messageJson.getDouble("myDouble");
		this.myBoolean = messageJson.getBoolean("myBoolean");
		this.myString = messageJson.getString("myString");
		// Rebuilds the nested object from the classID stored inside its own JSON, passing that id
		// and the nested JSON text to MessageFactory. The cast throws ClassCastException if the id
		// names a type other than PingNested.
		this.myNested = (PingNested) MessageFactory.create(messageJson.getMessage("myNested").getInt("classID"), messageJson.getMessage("myNested").toString());
		// Turns the nested list value back into a List through the same converter toJson used.
		this.myList = new ListConverter().convert(messageJson.getMessage("myList"));
	}
}
