/*
 * Asks for a private table from two ints, a template id and a game id. It is filled either by load
 * from JSON or by the four-argument constructor, and toJson writes both back after the base class
 * fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PrivateTableCreate extends BaseMessage {

    private int templateId;
    private int gameId;

    public PrivateTableCreate() {
        super(3145736,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        templateId = object.getInt("templateId");
        gameId = object.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("templateId",templateId);
        json.putInt("gameId",gameId);
        return json;
    }

    @Override
    public String toString() {
        return "PrivateTableCreate{" +
                "templateId=" + templateId +
                ",gameId=" + gameId +
                "}";
    }

    /**
     * Passes fromId and toId to the base class instead of the zeros used by the no-argument form.
     */
    public PrivateTableCreate(long fromId, long toId, int templateId, int gameId) {
        super(3145736,fromId,toId);
        this.templateId = templateId;
        this.gameId = gameId;
    }
}
