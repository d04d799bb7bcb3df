/*
 * Carries two int ids, gid and lid, and a lottery number string on top of the AbstractMessage
 * fields, and converts them to and from MessageJson with matching keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetLotteryCount extends AbstractMessage
{
    private int gid;
    private int lid;
    private String lotteryNo;
    public GetLotteryCount()
    {
        super(2097269,0,0);
    }
    /**
     * The argument lotterNo is stored in the field lotteryNo; the two leading longs go unchanged
     * to the superclass.
     */
    public GetLotteryCount(long receiverID,long clsId,int gid,int lid,String lotterNo)
    {
        super(2097269,receiverID,clsId);
        this.gid=gid;
        this.lid=lid;
        this.lotteryNo=lotterNo;
    }

    @Override
    public String toString() {
        return "GetLotteryCount{" +
                "gid=" + gid +
                ",lid=" + lid +
                ",lotterNo="+lotteryNo+
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("lid", lid);
        // The key is lotterNo, not lotteryNo, and fromJson reads the same spelling, so both must
        // change together.
        json.put("lotterNo", lotteryNo);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        gid = json.getInt("gid");
        lid = json.getInt("lid");
        lotteryNo = json.getString("lotterNo");
    }
}
