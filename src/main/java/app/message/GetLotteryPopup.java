/*
 * Request holding a single int gid, filled by load or by the three-argument constructor and
 * written out by toJson under the key gid.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetLotteryPopup extends BaseMessage {
    private int gid;

    public GetLotteryPopup() {
        super(2097277, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        gid = json.getInt("gid");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("gid", gid);
        return json;
    }

    @Override
    public String toString() {
        return "GetLotteryPopup{gid=" + gid + "}";
    }

    /**
     * Uses the same constant as the no-arg constructor, with receiver and sender supplied by the
     * caller.
     */
    public GetLotteryPopup(long receiverId, long senderId, int gid) {
        super(2097277, receiverId, senderId);
        this.gid = gid;
    }

}
