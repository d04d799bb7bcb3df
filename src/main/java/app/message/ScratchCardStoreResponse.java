/*
 * Returns a list of scratch-card entries and a clicked flag. The list is decoded from and encoded
 * to the nested "scratchCardDetails" object by MessageListCodec, and the flag travels under
 * "isClick".
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class ScratchCardStoreResponse extends BaseMessage
{
	private List scratchCardDetails;
	private boolean clicked;

	public ScratchCardStoreResponse ()
	{
		super(2097403, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		MessageListCodec mlc1 = new MessageListCodec();
		scratchCardDetails = mlc1.decode(jobj.getJsonObject("scratchCardDetails"));
		clicked = jobj.getBoolean("isClick");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		MessageListCodec mlc1 = new MessageListCodec();
		jobj.put("scratchCardDetails", mlc1.encode(scratchCardDetails));
		jobj.putBoolean("isClick", clicked);
		return jobj;
	}

	/**
	 * Returns the stored raw List itself, so its element types are whatever MessageListCodec
	 * decoded, and caller changes show up in the next toJson.
	 */
	public List getScratchCardDetails ()
	{
		return scratchCardDetails;
	}

	public boolean isClicked ()
	{
		return clicked;
	}

	@Override
	public String toString ()
	{
		return "ScratchCardStoreResponse{"
			+ "scratchCardDetails="+ scratchCardDetails
			+ ",isClick="+ clicked
			+ "}";
	}
}
