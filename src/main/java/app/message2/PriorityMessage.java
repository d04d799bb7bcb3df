/*
 * Adds an int type and a float priority to the base message. They are read and written under
 * "type" and "priority" after the base class has handled the ids.
 */
package app.message2;

import app.json.JsonObject;

public abstract class PriorityMessage extends BaseMessage {

    protected int type;
    protected float priority;

    protected PriorityMessage(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        // The text is parsed a second time because the base load keeps no parsed object.
        JsonObject json = new JsonObject(jsonData);
        type = json.getInt("type");
        priority = json.getFloat("priority");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("type", type);
        object.putFloat("priority", priority);
        return object;
    }
    
    public int getType(){
    	return type;
    }
}
