/*
 * Carries an int gid and a boolean lotteryWinner beyond the AbstractMessage fields. toJson and
 * fromJson use the field names as keys, so a value written by one is read back by the other.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetLotteryHistory extends AbstractMessage{
    private int gid;
    private boolean lotteryWinner;
   public GetLotteryHistory(){
       super(2097271,0,0);
   }
    /**
     * i and j pass unchanged to the superclass after the fixed id. The no-argument form leaves gid
     * at 0 and lotteryWinner false until fromJson runs.
     */
    public GetLotteryHistory(long i, long j, int gid, boolean lotteryWinner) {
        super(2097271,i,j);
        this.gid=gid;
        this.lotteryWinner=lotteryWinner;
    }


    @Override
    public String toString() {
        return "GetLotteryHistory{" +
                "gid=" + gid+
                ",lotteryWinner="+lotteryWinner+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("lotteryWinner", lotteryWinner);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        gid = json.getInt("gid");
        lotteryWinner = json.getBoolean("lotteryWinner");
    }
}
