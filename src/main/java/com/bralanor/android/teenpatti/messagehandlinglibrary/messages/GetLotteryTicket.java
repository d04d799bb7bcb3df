/*
 * Carries two ints, gid and lid, on top of the AbstractMessage fields and round-trips them through
 * MessageJson under keys named after the fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetLotteryTicket extends AbstractMessage{
    private int gid;
    private int lid;
    public GetLotteryTicket(){
        super(2097274,0,0);
    }
    /**
     * receiverId and classId are forwarded to the superclass with the fixed id; gid and lid are
     * kept as given, with no range check.
     */
    public GetLotteryTicket(long receiverId, long classId, int gid, int lid) {
        super(2097274, receiverId, classId);
        this.gid=gid;
        this.lid=lid;
    }

    @Override
    public String toString() {
        return "GetLotteryTicket{" +
                "gid=" + gid+
                ",lid="+lid+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("lid", lid);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        gid = json.getInt("gid");
        lid = json.getInt("lid");
    }
}
