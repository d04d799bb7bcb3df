/*
 * Carries two ints, gid and lid, in a message with type code 2097274. load reads them from keys of
 * the same names, and toJson writes them back.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetLotteryTicket extends BaseMessage{
    private int gid;
    private int lid;

    public GetLotteryTicket(){
        super(2097274,0l,0l);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        gid = json.getInt("gid");
        lid = json.getInt("lid");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("gid", gid);
        json.putInt("lid", lid);

        return json;
    }


    @Override
    public String toString() {
        return "GetLotteryTicket{" +
                "gid=" + gid +
                "," + "lid=" + lid +
                "}";
    }

    /**
     * Sets both ints directly and passes the same type code 2097274 as the no-argument
     * constructor, which leaves them at 0.
     */
    public GetLotteryTicket(long receiverID, long playerID,int gid, int lid) {
        super(2097274, receiverID, playerID);
        this.gid = gid;
        this.lid = lid;
    }
}
