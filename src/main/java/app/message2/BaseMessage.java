/*
 * Holds the three ids each message carries and turns them into a JsonObject. toJson writes
 * classID, receiverID and playerID, but load reads back only playerID, so classID and receiverID
 * keep the values given to the constructor or setReceiverID. Subclasses extend both methods and
 * call the super version first.
 */
package app.message2;

import java.io.Serializable;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.JSONException;
import app.json.JsonObject;

public abstract class BaseMessage implements Serializable {
	private static final long serialVersionUID = 6283096105086446380L;
	protected long playerID;
    protected long receiverID; // ID of the player who has to receive this message
    protected int classID;

    public BaseMessage(int classID, long receiverID, long playerID) {
        this.classID = classID;
        this.receiverID = receiverID;
        this.playerID = playerID;
    }

    /**
     * Parses jsonData into a new JsonObject on each call and restores only playerID.
     */
    public void load(String jsonData) {
        JsonObject json = new JsonObject(jsonData);
        playerID = json.getLong("playerID");
    }
    
    public int getClassID() {
        return classID;
    }

    public long getPlayerID() {
        return playerID;
    }

    public long getReceiverID() {
        return receiverID;
    }
    
    public void setReceiverID(long id) {
    	this.receiverID=id;
    }

    public JsonObject toJson() {
        JsonObject object = new JsonObject();
        try {
            object.putInt("classID", classID);
            object.putLong("receiverID", receiverID);
            object.putLong("playerID", playerID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
