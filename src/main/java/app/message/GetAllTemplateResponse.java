/*
 * Response holding one list. In load, MessageListCodec decodes it from the JSON object under
 * getAllTemplate, and in toJson it is encoded back under the same key.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class GetAllTemplateResponse extends BaseMessage {
    private List allTemplates;

    public GetAllTemplateResponse() {
        super(3145732, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        MessageListCodec messageListCodec = new MessageListCodec();
        // The value under getAllTemplate is read as a JSON object, not an array; the codec turns
        // it into a raw List whose element type is not declared here.
        this.allTemplates = messageListCodec.decode(object.getJsonObject("getAllTemplate"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        MessageListCodec messageListCodec = new MessageListCodec();
        object.put("getAllTemplate", messageListCodec.encode(this.allTemplates));
        return object;
    }

    public List getAllTemplates() {
        return this.allTemplates;
    }

    @Override
    public String toString() {
        return "GetAllTemplateResponse{getAllTemplate=" + this.allTemplates + "}";
    }
}
