/*
 * Carries a phone number, email and gid as one message. load reads them from JSON after the base
 * fields, and toJson writes them back under the same keys. The two constructors differ only in
 * also setting pid, rid and the three values.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AdhocPlayerDetails extends BaseMessage
{
	private long phone;
	private String email;
	private int gid;

	public AdhocPlayerDetails ()
	{
		super(2097288, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		// The base class has already consumed jsonData, so it is parsed again here to read this
		// class's own keys.
		JsonObject jobj = new JsonObject(jsonData);
		phone = jobj.getLong("phone");
		email = jobj.getString("email");
		gid = jobj.getInt("gid");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("phone", phone);
		jobj.put("email", email);
		jobj.putInt("gid", gid);
		return jobj;
	}

	@Override
	public String toString ()
	{
		return "AdhocPlayerDetails{"
			+ "phone="+ phone
			+ ",email="+ email
			+ ",gid="+ gid
			+ "}";
	}

	public AdhocPlayerDetails (long pid, long rid, long phone, String email,
			int gid)
	{
		super(2097288, pid, rid);
		this.phone = phone;
		this.email = email;
		this.gid = gid;
	}
}
