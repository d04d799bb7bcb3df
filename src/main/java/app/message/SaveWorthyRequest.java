/*
 * Sends a saveWorthy flag for one game and one table, with both ids held as longs. It is filled by
 * load from JSON or by the five-argument constructor, and toJson writes the three fields after the
 * base class fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SaveWorthyRequest extends BaseMessage {

    private boolean saveWorthy;
    /**
     * A long here, unlike the int gameId in the private table messages.
     */
    private long gameId;
    private long tableId;

    public SaveWorthyRequest() {
        super(14680069,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        saveWorthy = object.getBoolean("saveWorthy");
        gameId = object.getLong("gameId");
        tableId = object.getLong("tableId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putBoolean("saveWorthy",saveWorthy);
        json.putLong("gameId",gameId);
        json.putLong("tableId",tableId);
        return json;
    }

    @Override
    public String toString() {
        return "SaveWorthyRequest{" +
                "saveWorthy=" + saveWorthy +
                ",gameId=" + gameId +
                ",tableId=" + tableId +
                "}";
    }

    /**
     * Sets real fromId and toId on the base class and stores the three values unchecked.
     */
    public SaveWorthyRequest(long fromId, long toId, boolean saveWorthy, long gameId, long tableId) {
        super(14680069,fromId,toId);
        this.saveWorthy = saveWorthy;
        this.gameId = gameId;
        this.tableId = tableId;
    }
}
