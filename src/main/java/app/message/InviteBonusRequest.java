/*
 * Carries a gameId and a source string under message code 2097305. load and toJson map each field
 * to a key of the same name. The four-argument constructor sets both fields and passes fromId and
 * toId to BaseMessage.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InviteBonusRequest extends BaseMessage {

    private int gameId;
    private String source;

    public InviteBonusRequest() {
        super(2097305, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);
        gameId = js.getInt("gameId");
        source = js.getString("source");

    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putInt("gameId", gameId);
        js.putString("source", source);
        return js;
    }

    @Override
    public String toString() {
        return "InviteBounsRequest{" + "gameId=" + gameId + ",source=" + source + '}';
    }

    /**
     * Repeats the message code of the no-argument constructor; keep the two in step.
     */
    public InviteBonusRequest(long fromId, long toId, int gameId, String source) {
        super(2097305, fromId, toId);
        this.gameId = gameId;
        this.source = source;
    }

}
