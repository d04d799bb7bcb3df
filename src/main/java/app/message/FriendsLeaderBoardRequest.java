/*
 * Requests a leaderboard for a list of user ids in one game, under type code 2097174. The list
 * travels as a nested JSON object through MessageListCodec, and gameId travels as an int. The
 * four-argument constructor sets both, while the no-argument one leaves userId null and gameId 0
 * until load.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class FriendsLeaderBoardRequest extends BaseMessage{
    private List userId;
    private int gameId;

    public FriendsLeaderBoardRequest(){
        super(2097174,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        userId =new MessageListCodec().decode(json.getJsonObject("userId"));
        gameId = json.getInt("gameId");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("userId", new MessageListCodec().encode(userId));
        json.putInt("gameId", gameId);

        return json;
    }


    @Override
    public String toString() {
        return "FriendsLeaderBoardRequest{" +
                "userId=" + userId+ "," + 
                "gameId=" + gameId+ 
                "}";
    }

    public FriendsLeaderBoardRequest(long receiverID, long playerID, List userId,int gameId) {
        super(2097174, receiverID, playerID);
        // The caller's list is stored as given, not copied, so later changes to it show up in this
        // request.
        this.userId = userId;
        this.gameId = gameId;
    }
}
