/*
 * Request with an int gid and a lotteryWinner flag, set by the four-argument constructor or by
 * load. toJson serialises them under the keys gid and lotteryWinner.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetLotteryHistory extends BaseMessage {
    private int gid;
    private boolean lotteryWinner;

    public GetLotteryHistory() {
        // Zero receiver and sender; gid stays 0 and lotteryWinner stays false until load runs.
        super(2097271, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        gid = json.getInt("gid");
        lotteryWinner = json.getBoolean("lotteryWinner");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("gid", gid);
        json.putBoolean("lotteryWinner", lotteryWinner);
        return json;
    }

    @Override
    public String toString() {
        return "GetLotteryHistory{gid=" + gid + ",lotteryWinner=" + lotteryWinner + "}";
    }

    /**
     * Uses the same constant as the no-arg constructor.
     */
    public GetLotteryHistory(long receiverId, long senderId, int gid, boolean lotteryWinner) {
        super(2097271, receiverId, senderId);
        this.gid = gid;
        this.lotteryWinner = lotteryWinner;
    }

}
