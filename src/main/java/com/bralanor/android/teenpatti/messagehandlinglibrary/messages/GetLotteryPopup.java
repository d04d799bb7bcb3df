/*
 * Carries a single int gid over the AbstractMessage fields, stored under the key gid in both
 * toJson and fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetLotteryPopup extends AbstractMessage {
    private int gid;
    public GetLotteryPopup(){
        super(2097277,0,0);
    }
    public GetLotteryPopup(long receiverId, long classId, int gid) {
        super(2097277, receiverId, classId);
        this.gid=gid;
    }

    @Override
    public String toString() {
        return "GetLotteryPopup{" +
                "gid=" + gid +
                '}';
    }


    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        return json;
    }

    /**
     * The superclass parses its part of obj first, and the string is then parsed again here to
     * pull out gid, so obj is parsed twice per call.
     */
    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        gid = json.getInt("gid");
    }
}
