/*
 * Message with one field each of int, long, float, double, boolean, string, a nested message and a
 * list, read in load after BaseMessage and written in toJson under keys equal to the field names.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class PingResponse extends BaseMessage
{
	private int myInt;
	private long myLong;
	private float myFloat;
	private double myDouble;
	private boolean myBoolean;
	private String myString;
	private PingNested myNested;
	private List myList;
	
	public PingResponse()
	{
		super(1048578, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		myInt = obj.getInt("myInt");
		myLong = obj.getLong("myLong");
		// The value is written with putDouble and read with getFloat, so it is widened to double
		// in JSON and narrowed back to float on load.
		myFloat = obj.getFloat("myFloat");
		myDouble = obj.getDouble("myDouble");
		myBoolean = obj.getBoolean("myBoolean");
		myString = obj.getString("myString");
		// ObjectFactory builds the nested message from its own classID int and its JSON text; the
		// result must be a PingNested or the cast throws ClassCastException.
		myNested = (PingNested) ObjectFactory.create(obj.getJsonObject("myNested").getInt("classID"), obj.getJsonObject("myNested").toString());
		myList = new MessageListCodec().decode(obj.getJsonObject("myList"));
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putInt("myInt", myInt);
		obj.putLong("myLong", myLong);
		obj.putDouble("myFloat", myFloat);
		obj.putDouble("myDouble", myDouble);
		obj.putBoolean("myBoolean", myBoolean);
		obj.put("myString", myString);
		// Requires myNested to be non-null, since its own toJson supplies the nested object.
		obj.put("myNested", myNested.toJson());
		obj.put("myList", new MessageListCodec().encode(myList));
		return obj;
	}
	
	public String toString()
	{
		return "PingResponse{myInt=" + myInt + ",myLong=" + myLong + ",myFloat=" + myFloat + ",myDouble=" + myDouble + ",myBoolean=" + myBoolean + ",myString=" + myString + ",myNested=" + myNested + ",myList=" + myList + "}";
	}
}
