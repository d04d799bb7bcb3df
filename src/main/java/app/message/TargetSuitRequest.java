/*
 * Sends a request that carries only the base message fields. toJson adds nothing to super.toJson,
 * and toString prints an empty body.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TargetSuitRequest extends BaseMessage
{
	public TargetSuitRequest ()
	{
		super(18874387, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		new JsonObject(jsonData);
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "TargetSuitReq{"
			+ "}";
	}
}
