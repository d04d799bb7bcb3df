/*
 * Carries a list of cool-off players. load lets BaseMessage read the text, then decodes the
 * coolOffPlayers object into a List with MessageListCodec; toJson encodes that list under the same
 * key after the base output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class FetchCoolOffPlayers extends BaseMessage {
    private List coolOffPlayers;

    public FetchCoolOffPlayers() {
        super(5242893, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // A fresh codec is made for each decode and for each encode; no codec state is kept in the
        // message.
        coolOffPlayers = (new MessageListCodec()).decode(jsonobject.getJsonObject("coolOffPlayers"));
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.put("coolOffPlayers", (new MessageListCodec()).encode(coolOffPlayers));
        return jsonobject;
    }

    @Override
    public String toString() {
        return "FetchCoolOffPlayers{coolOffPlayers=" + coolOffPlayers + "}";
    }
}
