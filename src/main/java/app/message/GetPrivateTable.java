/*
 * Requests a private table by a code, which it holds both as the string codeValue and as the long
 * code, along with chips and a gameId. It is built either by load from JSON or by the six-argument
 * constructor, and toJson writes the four fields back under their keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetPrivateTable extends BaseMessage {

    private String codeValue;
    private long chips;
    private int gameId;
    private long code;

    public GetPrivateTable() {
        super(3145737,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        codeValue = object.getString("codeValue");
        chips = object.getLong("chips");
        gameId = object.getInt("gameId");
        code = object.getLong("code");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.put("codeValue",codeValue);
        json.putLong("chips",chips);
        json.putInt("gameId",gameId);
        json.putLong("code",code);
        return json;
    }

    @Override
    public String toString() {
        return "GetPrivateTable{" +
                "codeValue=" + codeValue +
                ",chips=" + chips +
                ",gameId=" + gameId +
                ",code=" + code +
                "}";
    }

    /**
     * Uses the same base code as the no-argument constructor but with real fromId and toId.
     * Nothing ties codeValue to code, so the caller must keep the two consistent.
     */
    public GetPrivateTable(long fromId, long toId, String codeValue, long chips, int gameId, long code) {
        super(3145737,fromId,toId);
        this.codeValue = codeValue;
        this.chips = chips;
        this.gameId = gameId;
        this.code = code;
    }
}
