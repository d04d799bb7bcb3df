/*
 * Asks for a mini leaderboard by a trnId and a gameId under type code 12582920. trnId is kept as a
 * long, read with getLong and written with putLong, while gameId uses the int accessors.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniLeaderBoardRequest extends BaseMessage{
    private long trnId;
    private int gameId;

    public MiniLeaderBoardRequest(){
        super(12582920,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        trnId = json.getLong("trnId");
        gameId = json.getInt("gameId");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putLong("trnId", trnId);
        json.putInt("gameId", gameId);

        return json;
    }


    @Override
    public String toString() {
        return "MiniLeaderBoardReq{" +
                "trnId=" + trnId+ "," + 
                "gameId=" + gameId+ 
                "}";
    }

    /**
     * Uses the same type code as the no-argument constructor and stores both values as passed.
     */
    public MiniLeaderBoardRequest(long receiverID, long playerID,long trnId,int gameId) {
        super(12582920, receiverID, playerID);
        this.trnId = trnId;
        this.gameId = gameId;
    }
}
