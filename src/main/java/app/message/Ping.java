/*
 * Carries one value of each kind the JSON layer handles: int, long, float, double, boolean,
 * string, a nested message and a list. load reads the base fields through super.load and then each
 * key. It rebuilds the nested message through ObjectFactory from that message's own classID and
 * JSON text, and the list through MessageListCodec. toJson reverses each step.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class Ping extends BaseMessage {
	private int myInt;
	private long myLong;
	private float myFloat;
	private double myDouble;
	private boolean myBoolean;
	private String myString;
	private PingNested myNested;
	private List myList;
	
	public Ping() {
		super(1048577, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.myInt = data.getInt("myInt");
		this.myLong = data.getLong("myLong");
		this.myFloat = data.getFloat("myFloat");
		this.myDouble = data.getDouble("myDouble");
		this.myBoolean = data.getBoolean("myBoolean");
		this.myString = data.getString("myString");
		// The nested JSON is looked up twice, once for its classID and once for its text. The
		// factory result is cast to PingNested, so a classID for another type throws
		// ClassCastException.
		this.myNested = (PingNested)ObjectFactory.create(data.getJsonObject("myNested").getInt("classID"), data.getJsonObject("myNested").toString());
		this.myList = new MessageListCodec().decode(data.getJsonObject("myList"));
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putInt("myInt", this.myInt);
		data.putLong("myLong", this.myLong);
		// The float is widened to double on write and read back with getFloat in load.
		data.putDouble("myFloat", this.myFloat);
		data.putDouble("myDouble", this.myDouble);
		data.putBoolean("myBoolean", this.myBoolean);
		data.put("myString", this.myString);
		// Needs myNested to be set, because toJson is called on it; a Ping built with the no-arg
		// constructor and never loaded has it null.
		data.put("myNested", this.myNested.toJson());
		data.put("myList", new MessageListCodec().encode(this.myList));
		
		return data;
	}

	public String toString() {
		return "Ping{myInt=" + this.myInt + 
		",myLong=" + this.myLong + 
		",myFloat=" + this.myFloat + 
		",myDouble=" + this.myDouble + 
		",myBoolean=" + this.myBoolean + 
		",myString=" + this.myString + 
		",myNested=" + this.myNested + 
		",myList=" + this.myList + 
		"}";
	}
}
