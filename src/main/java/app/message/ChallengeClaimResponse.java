/*
 * Holds a claim result: two lists, rewards and challengeId, and an int challengeType, under type
 * code 13631495. In load, each list is read from a nested JSON object through a new
 * MessageListCodec. In toJson it is written back through encode under the key it came from.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

public class ChallengeClaimResponse extends BaseMessage{
    private List rewards;
    private List challengeId;
    private int challengeType;
    public ChallengeClaimResponse(){
        super(13631495,0l,0l);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        // Both lists come from getJsonObject, so a list is carried as a JSON object rather than an
        // array, and the raw List fields put no check on element types.
        rewards =new MessageListCodec().decode(json.getJsonObject("rewards"));
        challengeId =new MessageListCodec().decode(json.getJsonObject("challengeId"));
        challengeType = json.getInt("challengeType");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.put("rewards", new MessageListCodec().encode(rewards));
        json.put("challengeId", new MessageListCodec().encode(challengeId));
        json.putInt("challengeType", challengeType);

        return json;
    }


    @Override
    public String toString() {
        return "ChallengeClaimResponse{" +
                "rewards=" + rewards+ "," + 
                "challengeId=" + challengeId+ "," + 
                "challengeType=" + challengeType+ 
                "}";
    }

}
