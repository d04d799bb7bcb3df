/*
 * Request carrying a list read under the key fbuid plus gameId and apptype ints. The list travels
 * as a JSON object that MessageListCodec decodes in load and encodes in toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class FriendListRequest extends BaseMessage {
    private List fbuid;
    private int gameId;
    private int apptype;

    public FriendListRequest() {
        // Leaves fbuid null until load assigns it.
        super(2097409, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        fbuid = new MessageListCodec().decode(json.getJsonObject("fbuid"));
        gameId = json.getInt("gameId");
        apptype = json.getInt("apptype");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.put("fbuid", new MessageListCodec().encode(fbuid));
        json.putInt("gameId", gameId);
        json.putInt("apptype", apptype);
        return json;
    }

    @Override
    public String toString() {
        return "FriendListRequest{fbuid=" + fbuid + ",gameId=" + gameId + ",apptype=" + apptype + "}";
    }

    public FriendListRequest(long receiverId, long senderId, List fbuid, int gameId, int apptype) {
        super(2097409, receiverId, senderId);
        // Stores the caller's list reference, so changes the caller makes before toJson runs show
        // up in the encoded output.
        this.fbuid = fbuid;
        this.gameId = gameId;
        this.apptype = apptype;
    }

}
