/*
 * Adds a messageType int to the base message JSON under "messageType". Subclasses report their
 * type through the abstract getMessageType.
 */
package app.message2;

import app.json.JsonObject;

public abstract class TypedMessage extends BaseMessage {
	protected int messageType;

    protected TypedMessage(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        JsonObject json = new JsonObject(jsonData);
        // Parsed again because super.load keeps only the extracted playerID.
        messageType = json.getInt("messageType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("messageType", messageType);
        return object;
    }

    public abstract int getMessageType();
}
