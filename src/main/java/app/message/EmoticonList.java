/*
 * Describes one emoticon entry by file name, display name and a count. load reads these from JSON
 * and toJson writes them back with identical keys. The fields are private and only load assigns
 * them, so the values change only by loading new text.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class EmoticonList extends BaseMessage {

    // Fields
    private String emoticonFilename;
    private String emoticonName;
    private int count;

    // Constructor
    public EmoticonList() {
	super(2097343, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	emoticonFilename = json.getString("emoticonFilename");
	emoticonName = json.getString("emoticonName");
	count = json.getInt("count");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("emoticonFilename", emoticonFilename);
	json.put("emoticonName", emoticonName);
	json.putInt("count", count);
	return json;
    }

    // Setters and Getters
    public int getCount() {
        return count;
    }

    public String getEmoticonFilename() {
        return emoticonFilename;
    }

    public String getEmoticonName() {
        return emoticonName;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// Prints only the three emoticon fields, labelled by their JSON keys. The base message fields
	// are left out.
	sb.append("EmoticonList{").append("emoticonFilename=").append(
		emoticonFilename).append(",emoticonName=").append(emoticonName)
		.append(",count=").append(count).append("}");
	return sb.toString();
    }
}
