/*
 * Message carrying one list stored in JSON under the short key msgDetList. load decodes it and
 * toJson encodes it back, each using a new MessageListCodec.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class InviteMsgList extends BaseMessage {
    private List messageDetailList;

    public InviteMsgList() {
        super(18874385, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        MessageListCodec messageListCodec = new MessageListCodec();
        // The field name messageDetailList differs from the key msgDetList, which load, toJson and
        // toString all use.
        this.messageDetailList = messageListCodec.decode(object.getJsonObject("msgDetList"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        MessageListCodec messageListCodec = new MessageListCodec();
        object.put("msgDetList", messageListCodec.encode(this.messageDetailList));
        return object;
    }

    public List getMessageDetailList() {
        return this.messageDetailList;
    }

    @Override
    public String toString() {
        return "InviteMsgList{msgDetList=" + this.messageDetailList + "}";
    }
}
