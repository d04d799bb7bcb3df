/*
 * Message holding a text, a list of parameters and a nested typed criteria message. The list goes
 * through MessageListCodec in both directions, and the criteria is rebuilt through ObjectFactory
 * from its own classID.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.message2.TypedMessage;
import app.json.JsonObject;

public class BroadcastMessage extends BaseMessage {
    private String message;
    private List params;
    private TypedMessage broadcastCriteria;

    public BroadcastMessage() {
        super(1048586, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.message = object.getString("message");
        MessageListCodec messageListCodec = new MessageListCodec();
        // The params value is read as a JSON object, not an array, and the codec turns it into the
        // List; toJson writes it back with the matching encode.
        this.params = messageListCodec.decode(object.getJsonObject("params"));
        // The classID inside the nested criteria object chooses what ObjectFactory builds from
        // that object's JSON text. The cast throws ClassCastException if the result is not a
        // TypedMessage.
        this.broadcastCriteria = (TypedMessage) ObjectFactory.create(object.getJsonObject("broadcastCriteria").getInt("classID"), object.getJsonObject("broadcastCriteria").toString());
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.put("message", this.message);
        MessageListCodec messageListCodec = new MessageListCodec();
        object.put("params", messageListCodec.encode(this.params));
        // broadcastCriteria must be set before toJson runs, since its own toJson is called here.
        object.put("broadcastCriteria", this.broadcastCriteria.toJson());
        return object;
    }

    public TypedMessage getBroadcastCriteria() {
        return this.broadcastCriteria;
    }

    public String getMessage() {
        return this.message;
    }

    public List getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        return "BroadcastMessage{message=" + this.message + ",params=" + this.params + ",broadcastCriteria=" + this.broadcastCriteria + "}";
    }
}
