package app.message2;

import java.io.Serializable;

import o2.b_2;
import o2.c_2;

/**
 * Root of the message types. Subclasses extend load and toJson and call super first, so the base
 * fields and their own fields share one flat JSON object.
 */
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
     * Only playerID is restored here. classID and receiverID keep the values given to the
     * constructor.
     */
    public void load(String jsonData) {
        c_2 json = new c_2(jsonData);
        playerID = json.h("playerID");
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

    public c_2 toJson() {
        c_2 object = new c_2();
        try {
            object.s("classID", classID);
            object.t("receiverID", receiverID);
            object.t("playerID", playerID);
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return object;
    }
}
