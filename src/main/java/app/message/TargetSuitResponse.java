/*
 * Answers with a target suit and a target count as ints. load reads them and toJson writes them
 * under the lower-case keys "targetsuit" and "targetcount", and no getters expose them.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TargetSuitResponse extends BaseMessage
{
	private int targetsuit;
	private int targetcount;

	public TargetSuitResponse ()
	{
		super(18874388, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		targetsuit = jobj.getInt("targetsuit");
		targetcount = jobj.getInt("targetcount");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putInt("targetsuit", targetsuit);
		jobj.putInt("targetcount", targetcount);
		return jobj;
	}

	/**
	 * Labelled "TargetSuitRes" rather than the class name.
	 */
	@Override
	public String toString ()
	{
		return "TargetSuitRes{"
			+ "targetsuit="+ targetsuit
			+ ",targetcount="+ targetcount
			+ "}";
	}
}
