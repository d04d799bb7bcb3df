/*
 * Carries a game id and a chips type. The four-argument constructor passes un and uid to the
 * superclass and stores the other two values. toJson and fromJson map them to the keys "gid" and
 * "chipstype".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ClaimNoLimitBonus extends AbstractMessage{
    private int gid;
    private int chipsType;

    public ClaimNoLimitBonus() {
        // With no arguments, un and uid are zero and both fields stay 0 until fromJson reads them.
        super(2097279, 0L, 0L);
    }

    public ClaimNoLimitBonus(long un, long uid,int id,int type) {
        super(2097279, un, uid);
        this.gid = id;
        this.chipsType = type;
    }

    @Override
    public String toString() {
        return "ClaimNoLimitBonus{" +
                "gid=" + gid +
                ",chipstype=" + chipsType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        // The key is all lower case, "chipstype", while the field is chipsType. fromJson reads the
        // same key, so the two must change together.
        json.put("chipstype", chipsType);        
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gid = jsonObject.getInt("gid");
        chipsType = jsonObject.getInt("chipstype");
    }

}
