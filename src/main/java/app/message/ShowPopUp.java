/*
 * Carries a single int popUpType, read from JSON in load after the base class load and written
 * back under the same key in toJson. It has no getter, so nothing else reads it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShowPopUp extends BaseMessage {

    private int popUpType;

    public ShowPopUp() {
        super(2097210,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        popUpType = object.getInt("popUpType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("popUpType",popUpType);
        return json;
    }

    @Override
    public String toString() {
        return "ShowPopUp{" +
                "popUpType=" + popUpType +
                "}";
    }
}
