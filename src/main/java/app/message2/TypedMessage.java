package app.message2;

import o2.c_2;

public abstract class TypedMessage extends BaseMessage {
	protected int messageType;

    protected TypedMessage(int classID, long receiverID, long playerID) {
        super(classID, receiverID, playerID);
    }

    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        c_2 json = new c_2(jsonData);
        messageType = json.e("messageType");
    }

    @Override
    public c_2 toJson() {
        c_2 object = super.toJson();
        // Writes messageType under the same key that load reads back.
        object.s("messageType", messageType);
        return object;
    }

    public abstract int getMessageType();
}
