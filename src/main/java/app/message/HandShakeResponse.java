/*
 * Response message with one connStatus flag. load reads it from the JSON after BaseMessage has
 * parsed the text, and toJson writes it back under the same key after the base output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class HandShakeResponse extends BaseMessage {
    private boolean connStatus;

    public HandShakeResponse() {
        super(1048581, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // The flag is read with getBoolean and written with putBoolean, so both sides use the key
        // "connStatus".
        connStatus = jsonobject.getBoolean("connStatus");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putBoolean("connStatus", connStatus);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "HandShakeResponse{connStatus=" + connStatus + "}";
    }
}
