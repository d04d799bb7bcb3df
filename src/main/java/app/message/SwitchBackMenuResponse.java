/*
 * Response holding one list of options. load decodes it from a nested JSON object with a new
 * MessageListCodec, toJson encodes it back the same way, and getOptions returns the stored list
 * itself.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class SwitchBackMenuResponse extends BaseMessage
{
    /**
     * This is a raw List, so element types are unchecked, and callers of getOptions must cast the
     * elements.
     */
    private List options;

    public SwitchBackMenuResponse() {
        super(4194370, 0, 0);
    }

    @Override
    public void load(String jsonStr) {
        super.load(jsonStr);
        JsonObject json = new JsonObject(jsonStr);
        MessageListCodec codec = new MessageListCodec();
        options = codec.decode(json.getJsonObject("options"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        MessageListCodec codec = new MessageListCodec();
        json.put("options", codec.encode(options));
        return json;
    }

    public List getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "SwitchBackMenuResponse" +
                "{options=" + options +
                "}";
    }
}
