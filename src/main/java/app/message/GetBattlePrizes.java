/*
 * Carries a long trnId and an int gameId. The full constructor sets them together with the ids,
 * the no-argument one leaves them 0 for load to fill, and toJson writes them under the same keys
 * that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetBattlePrizes extends BaseMessage{
	
    private long trnId;
    private int gameId;
    
    public GetBattlePrizes() {
        super(12582923, 0, 0);
    }
    
    @Override
    public void load(String jsonData) {
    	super.load(jsonData);
        JsonObject root = new JsonObject(jsonData);
        this.trnId = root.getLong("trnId");
        this.gameId = root.getInt("gameId");
        
    }

    @Override
    public JsonObject toJson() { 
        JsonObject root = super.toJson();
        root.putLong("trnId", trnId);
        root.putInt("gameId", gameId);
        return root;
    }

    @Override
    public String toString() {
        return  "GetBattlePrizes{" +
                "trnId=" + trnId +
                ",gameId=" + gameId +
            "}";
    }

    /**
     * Passes BaseMessage the same first argument as the no-argument constructor; only the ids and
     * the two values differ.
     */
    public GetBattlePrizes(long receiverID, long senderID,long trnId, int gameId) {
        super(12582923, receiverID, senderID);
        this.trnId = trnId;
        this.gameId = gameId;
    }
    
}
