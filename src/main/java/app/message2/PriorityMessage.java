package app.message2;

import o2.c_2;

public abstract class PriorityMessage extends BaseMessage {

    protected int type;
    protected float priority;

    protected PriorityMessage(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        c_2 json = new c_2(jsonData);
        type = json.e("type");
        priority = json.d("priority");
    }

    @Override
    public c_2 toJson() {
        // Adds to the object BaseMessage built, keeping the keys flat.
        c_2 object = super.toJson();
        object.s("type", type);
        object.r("priority", priority);
        return object;
    }
    
    public int getType(){
    	return type;
    }
}
