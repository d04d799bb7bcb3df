/*
 * Wraps a single list, ctsSendBackDetails, in a message with type code 18874412. load decodes the
 * list from a nested JSON object with MessageListCodec, and toJson encodes it back under the same
 * key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class CollectPlayerDetResponse extends BaseMessage{
    private List ctsSendBackDetails;

    public CollectPlayerDetResponse(){
        super(18874412,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        ctsSendBackDetails =new MessageListCodec().decode(json.getJsonObject("ctsSendBackDetails"));
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("ctsSendBackDetails", new MessageListCodec().encode(ctsSendBackDetails));

        return json;
    }


    /**
     * Returns the field itself rather than a copy, so a caller that changes the returned list also
     * changes this message.
     */
    public List getCtsSendBackDetails() {
        return ctsSendBackDetails;
    }

    @Override
    public String toString() {
        // The log label is CollectPlayerDetRes, not the class name, so search logs for that text.
        return "CollectPlayerDetRes{" +
                "ctsSendBackDetails=" + ctsSendBackDetails + 
                "}";
    }

}
