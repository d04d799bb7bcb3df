/*
 * Request naming a deal by dealId together with a gid. The four-argument constructor fills both
 * fields and passes the sender and receiver ids to AbstractMessage. The empty constructor passes
 * zeros for those ids and leaves both fields at 0 until fromJson reads them from the "dealId" and
 * "gid" keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TargetDealRequest extends AbstractMessage {

    private int dealId,gid;

    public TargetDealRequest(){
        super(2097295, 0, 0);
    }

    public TargetDealRequest(long senderId,long recieverId,int dealId,int gid){
        super(2097295, senderId, recieverId);
        this.dealId=dealId;
        this.gid=gid;
    }

    @Override
    public String toString() {
        return "TargetDealRequest{" +
                "dealId=" + dealId +
                ",gid=" + gid   +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("dealId",dealId);
        json.put("gid",gid);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        dealId = json.getInt("dealId");
        gid = json.getInt("gid");
    }
}
