/*
 * Carries a status flag and a source string, read by load and written by toJson under "status" and
 * "source". With no getters, callers see them only through toJson or toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SourceResponse extends BaseMessage
{
	private boolean status;
	private String source;

	public SourceResponse ()
	{
		super(2097183, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		status = jobj.getBoolean("status");
		source = jobj.getString("source");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putBoolean("status", status);
		jobj.put("source", source);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "SourceResponse{"
			+ "status="+ status
			+ ",source="+ source
			+ "}";
	}
}
