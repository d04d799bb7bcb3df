/*
 * Carries one imageName string, which load reads from the JSON after BaseMessage has parsed its
 * part and toJson adds to the base object under the same key.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BlockUserIdMsg extends BaseMessage {

	private String imageName;

	public BlockUserIdMsg() {
		// This is the only constructor, so imageName stays null until load runs.
		super(2097412, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		imageName = jO.getString("imageName");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.put("imageName", imageName);
		return jO;
	}

	public String getImageName() {
		return imageName;
	}

	@Override
    public String toString() {
       return "BlockUserIdMsg{"
            + "imageName=" + imageName
            + "}";
    }
}
