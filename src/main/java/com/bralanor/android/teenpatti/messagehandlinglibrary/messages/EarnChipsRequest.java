/*
 * A request with two ints, reqType and gid, that can be built with gameId and userId for the base
 * class or left empty to be filled by fromJson. There are no getters, so the values are used only
 * through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EarnChipsRequest extends AbstractMessage {
    private int reqType;
    private int gid;

    public EarnChipsRequest() {
        super(5242889, 0, 0);
    }

    public EarnChipsRequest(long gameId, long userId, int reqType, int gid) {
        // gameId and userId go to the base class, while reqType and gid stay in this class.
        super(5242889, gameId, userId);
        this.reqType = reqType;
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "EarnChipsRequest{reqType=" + reqType + ",gid=" + gid + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("reqType", this.reqType);
        jsonObject.put("gid", this.gid);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        // Reads back the two keys toJson writes, using the same int type.
        this.reqType = jsonObject.getInt("reqType");
        this.gid = jsonObject.getInt("gid");
    }
}
