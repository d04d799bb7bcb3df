/*
 * Pairs an image string with a list that passes through MessageListCodec: load decodes the list
 * from the nested "buddyDetList" object, and toJson encodes it back under that key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class BuddyDetails extends BaseMessage {

    private List buddyDetList;
    private String image;

    public BuddyDetails() {
        super(18874370, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject root = new JsonObject(str);
        image = root.getString("image");
        // The list arrives as a nested JSON object, not an array, so the codec does the conversion
        // into list form.
        buddyDetList = (new MessageListCodec()).decode(root.getJsonObject("buddyDetList"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.put("image", image);
        root.put("buddyDetList", (new MessageListCodec()).encode(buddyDetList));
        return root;
    }

	public List getBuddyDetList() {
		return buddyDetList;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in the next toJson
	 * call.
	 */
	public void setBuddyDetList(List buddyDetList) {
		this.buddyDetList = buddyDetList;
	}

	@Override
	public String toString() {
		return "BuddyDetails{" + "image=" + image +
				",buddyDetList=" + buddyDetList +
				"}";
	}
	
}
