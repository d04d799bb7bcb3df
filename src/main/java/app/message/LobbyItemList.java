/*
 * Carries a list of lobby item ids. load hands the "itemId" JSON object to MessageListCodec to
 * build the List, and toJson encodes the list back under the same key. The field stays null until
 * load runs.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

/**
 *  List of lobby item ids
*/
public class LobbyItemList extends BaseMessage {

	/** Item id list */
	private List itemId;
	
	/**
	 *Creates lobby item list instance
	 */
	public LobbyItemList() {
		super(2097304, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		// The value is read with getJsonObject, so the codec works on an object wrapper rather
		// than a bare array.
		this.itemId = new MessageListCodec().decode(data.getJsonObject("itemId"));
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.put("itemId", new MessageListCodec().encode(this.itemId));
		return data;
	}

	public List getItemId() {
		return itemId;
	}

	public String toString() {
		return "LobbyItemList{itemId=" + this.itemId + 
		"}";
	}
}
